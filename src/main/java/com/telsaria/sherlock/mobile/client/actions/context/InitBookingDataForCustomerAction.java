/*
 * Prepares a job's discount, payment and contact data for a chosen customer type by running other
 * actions in a fixed order. New or repeated bookings get a loyalty card and a voucher picked, and
 * their promo code cleared. A payment type is then picked for any booking, preferring the code
 * stored for the customer type in the supplied map. New bookings then take the profile contact as
 * their only passenger and lose any card or PayPal account, while other bookings are only retagged
 * with the customer type. A PayPal payment without an account finally gets one, or falls back to a
 * default payment type when no accounts exist.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.SharedPreferences;

import com.google.common.collect.FluentIterable;
import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;

import java.util.HashMap;
import java.util.List;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Marked as a producer so a scope can build instances from the three constructor arguments, as
 * InitBookingDataForCustomerAction_Metacode.MetaProducerImpl does.
 */
@Producer
public class InitBookingDataForCustomerAction extends Action<Void> {

    @Inject
    protected SharedPreferences prefs;

    protected JobContext job;
    private CustomerType customerType;
    /**
     * Keyed by customer type, with values compared against payment type codes. Whenever payment
     * types are found, execute needs an entry for customerType: a missing key makes get return
     * null and the equals call throw.
     */
    private HashMap<CustomerType, String> customerPaymentsMap;

    public InitBookingDataForCustomerAction(JobContext job, CustomerType customerType, HashMap<CustomerType, String> customerPaymentsMap) {
        this.job = job;
        this.customerType = customerType;
        this.customerPaymentsMap = customerPaymentsMap;
    }

    @Override
    public Void execute() {
        BookingSettings bookingSettings = executeAction(new GetBookingSettingsAction(customerType));
        BookingOperationType bookingOperationType = job.operationType;

        // Loyalty card, voucher and promo code are reset only when creating or repeating; other
        // operation types keep what the job already had.
        if (bookingOperationType == BookingOperationType.CREATE || bookingOperationType == BookingOperationType.REPEAT) {
            // A null settings object or disabled loyalty cards clears the card through
            // AddLoyaltyCardAction with null.
            if (bookingSettings != null && bookingSettings.discountSettings.loyaltyCardsUsed) {
                final List<LoyaltyCard> loyaltyCards = executeAction(new GetAvailableLoyaltyCardsAction(customerType));
                if (ArrayUtils.isNotEmpty(loyaltyCards)) {
                    final LoyaltyCard currentLoyaltyCard = job.loyaltyCard;
                    // The loop stops at the card matching the job's current one, but each default
                    // card met before it is also added. With cards [D (default), X] and current
                    // card X, AddLoyaltyCardAction runs for D and then for X.
                    for (LoyaltyCard loyaltyCard : loyaltyCards) {
                        if (currentLoyaltyCard != null && currentLoyaltyCard.serverEntityId.equals(loyaltyCard.serverEntityId)) {
                            actionExecutor.execute(new AddLoyaltyCardAction(job, loyaltyCard));
                            break;
                        }
                        if (loyaltyCard.defaultCard) {
                            actionExecutor.execute(new AddLoyaltyCardAction(job, loyaltyCard));
                        }
                    }
                    // If nothing above left a card on the job, the last card in the list is used.
                    if (job.loyaltyCard == null) {
                        LoyaltyCard loyaltyCard = loyaltyCards.get(loyaltyCards.size() - 1);
                        actionExecutor.execute(new AddLoyaltyCardAction(job, loyaltyCard));
                    }
                } else
                    actionExecutor.execute(new AddLoyaltyCardAction(job, null));
            } else {
                actionExecutor.execute(new AddLoyaltyCardAction(job, null));
            }

            DiscountSettings discountSettings;
            // The assignment inside the condition reads discountSettings only once bookingSettings
            // is known to be non-null. A voucher is auto-filled only when vouchers are used, none
            // is set yet and autoPopulateVoucher is true.
            if (bookingSettings != null && (discountSettings = bookingSettings.discountSettings).vouchersUsed
                    && job.voucher == null && BooleanUtils.isTrue(discountSettings.autoPopulateVoucher)) {
                final List<Voucher> vouchers = executeAction(new GetAvailableVouchersAction(customerType));
                // An empty voucher list adds nothing, so the voucher stays null.
                if (ArrayUtils.isNotEmpty(vouchers)) {
                    actionExecutor.execute(new AddVoucherAction(job, vouchers.get(0)));
                }
            } else {
                // This branch is also reached when the job already holds a voucher, so that
                // voucher is replaced by null here.
                actionExecutor.execute(new AddVoucherAction(job, null));
            }
            job.promoCode = null;
        }

        List<PaymentType> paymentTypes = executeAction(new GetAvailablePaymentTypeAction(customerType));
        if (ArrayUtils.isNotEmpty(paymentTypes)) {
            // job.service must be non-null whenever payment types exist.
            List<String> servicePaymentTypeList = job.service.getAvailablePaymentTypes();
            PaymentType paymentType = paymentTypes.get(0);
            if (ArrayUtils.isNotEmpty(servicePaymentTypeList)) {
                // Keeps only the types whose code the service allows. If none survive, paymentType
                // stays the first unfiltered type and the loop below has nothing to search.
                paymentTypes = FluentIterable.from(paymentTypes).filter(paymentType1 -> servicePaymentTypeList.contains(paymentType1.code)).toList();
                if (ArrayUtils.isNotEmpty(paymentTypes)) {
                    paymentType = paymentTypes.get(0);
                }
            }
            // Example: with filtered codes [A, B] and map entry B for this customer type, B is
            // chosen; with no match the first type found above is kept.
            for (PaymentType loyaltyCard : paymentTypes) {
                if (customerPaymentsMap.get(customerType).equals(loyaltyCard.code)) {
                    paymentType = loyaltyCard;
                    break;
                }
            }
            actionExecutor.execute(new AddPaymentTypeAction(job, paymentType));
        }

        // Reads job.operationType again rather than the local copy. A new booking takes the
        // profile contact and seeds the passengers with one new Contact built from its name,
        // phone, email and customer type.
        if (job.operationType == BookingOperationType.CREATE) {
            job.contact = ProfileUtils.getContactByCustomerType(customerType);
            job.passengers.clear();
            job.passengers.add(new Contact(job.contact.getNameValue(), job.contact.phone, job.contact.getEmailValue(), customerType));
            // Card and PayPal account are cleared, so a new booking paying by PayPal always goes
            // through the account lookup below.
            job.creditCard = null;
            job.payPalAccount = null;
        } else {
            // Edited or other bookings keep their contact and passengers but are retagged with the
            // new customer type.
            if (job.contact != null) {
                job.contact.customerType = customerType;
            }
            if (ArrayUtils.isNotEmpty(job.passengers)) {
                for (Contact passenger : job.passengers) {
                    passenger.customerType = customerType;
                }
            }
        }

        PaymentType paymentTypePojo = job.paymentTypePojo;
        // The payment type is read back from the job, so it reflects the AddPaymentTypeAction call
        // above whenever payment types were found.
        if (paymentTypePojo != null && AppUtils.isPayPalPayment(paymentTypePojo.code)) {
            if (job.payPalAccount == null) {
                List<PayPalAccount> payPalAccountList = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
                if (ArrayUtils.isNotEmpty(payPalAccountList)) {
                    PayPalAccount payPalAccount = payPalAccountList.get(0);
                    // The stored default is looked up per customer type and compared with each
                    // account id as a string; when no id equals it, the first account is used.
                    String defaultAccount = prefs.getString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), "");
                    for (PayPalAccount payPalAccount1 : payPalAccountList) {
                        if (payPalAccount1.serverEntityId.toString().equals(defaultAccount)) {
                            payPalAccount = payPalAccount1;
                            break;
                        }
                    }
                    actionExecutor.execute(new SetPayPalAccountAction(job, payPalAccount));
                } else if (ArrayUtils.isNotEmpty(paymentTypes)) {
                    PaymentType paymentType = paymentTypes.get(0);
                    for (PaymentType paymentType1 : paymentTypes) {
                        if (paymentType1.defaultType) {
                            paymentType = paymentType1;
                            break;
                        }
                    }
                    actionExecutor.execute(new AddPaymentTypeAction(job, paymentType));
                }
            }
        }

        return null;
    }
}
