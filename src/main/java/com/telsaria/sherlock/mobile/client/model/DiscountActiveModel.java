/*
 * Starts discount work: loyalty cards, vouchers, promo, invitation and referral codes, and a
 * combined discount check against a job. Each method wraps one newly built action in an
 * ActiveModelTask with a fixed name and a C.tasks code and passes it to the inherited execute. The
 * model holds no fields, so the calls are independent of each other.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.discount.ApplyInvitationCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.CheckReferralCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadLoyaltyCardListAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadReferralCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.LoadVoucherListAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidateDiscountsAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidatePromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.discount.ValidateVoucherAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DiscountActiveModel extends ActiveModel {

    public void loadLoyaltyCards(List<CustomerType> customerTypes, UUID userId) {
        execute(this, new ActiveModelTask<>(
                new LoadLoyaltyCardListAction(customerTypes, userId), "load-loyalty-cards", C.tasks.LOAD_LOYALTY_CARD_LIST));
    }

    /**
     * scheduledDate is forwarded with the code, so the same promo code can be validated for
     * different dates. Every such result comes back under "validate-promo-code".
     */
    public void validatePromoCode(CustomerType type, String promoCode, Date scheduledDate) {
        execute(this, new ActiveModelTask<>(new ValidatePromoCodeAction(type, promoCode, scheduledDate), "validate-promo-code", C.tasks.VALIDATE_PROMO_CODE));
    }

    public void validateVoucher(CustomerType type, String code) {
        execute(this, new ActiveModelTask<>(new ValidateVoucherAction(type, code), "validate-voucher", C.tasks.VALIDATE_VOUCHER));
    }

    public void loadVouchers(List<CustomerType> customerTypes, UUID passageId) {
        execute(this, new ActiveModelTask<>(
                new LoadVoucherListAction(customerTypes, passageId), "load-vouchers", C.tasks.LOAD_VOUCHER_LIST));
    }

    /**
     * The JobContext object itself is handed to the action together with one customer type; no
     * copy is made here.
     */
    public void validateDiscounts(JobContext jobContext, CustomerType type) {
        execute(this, new ActiveModelTask<>(new ValidateDiscountsAction(jobContext, type), "validate-discounts", C.tasks.VALIDATE_DISCOUNTS));
    }

    public void applyInvitationCode(String code) {
        execute(this, new ActiveModelTask<>(new ApplyInvitationCodeAction(code), "apply-invitation-code", C.tasks.APPLY_INVITATION_CODE));
    }

    /**
     * Neither referral method takes arguments, so nothing identifying the user is supplied from
     * this model.
     */
    public void checkReferralCode() {
        execute(this, new ActiveModelTask<>(new CheckReferralCodeAction(), "check-referral-code", C.tasks.CHECK_REFERRAL_CODE));
    }

    public void loadReferralCode() {
        execute(this, new ActiveModelTask<>(new LoadReferralCodeAction(), "load-referral-code", C.tasks.LOAD_REFERRAL_CODE));
    }
}
