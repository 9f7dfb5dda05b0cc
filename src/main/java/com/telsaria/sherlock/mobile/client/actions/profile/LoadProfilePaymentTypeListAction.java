/*
 * Assembles the payment choices shown in the profile for one customer type. execute fetches the
 * available payment types through the shared actionExecutor and sorts them. It then appends
 * entries in a fixed order: plain payment types, then the PayPal type followed by one entry per
 * PayPal account, then, if cards are allowed, each card payment type followed by one entry per
 * saved card. It also records whether more than one card type exists, and it may rewrite the
 * default card stored in SharedPreferences so that it names a card the server still returns.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadCreditCardListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfilePaymentTypeResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadProfilePaymentTypeListAction extends ClientRestAction<LoadProfilePaymentTypeResponse> {

    @Inject
    protected SharedPreferences prefs;

    /**
     * Customer type used for every nested action and for every preference key read or written
     * here.
     */
    private CustomerType customerType;

    public LoadProfilePaymentTypeListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadProfilePaymentTypeResponse execute(ClientRestManager clientRestManager) throws RestError {

        List<PaymentType> paymentTypeList = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        // Sorts in place before any section is built, so every section, including the card types
        // gathered next, follows PaymentType's natural order.
        Collections.sort(paymentTypeList);
        LoadProfilePaymentTypeResponse responseResult = new LoadProfilePaymentTypeResponse();
        List<PaymentType> creditCardsPaymentTypes = getCCPaymentTypes(paymentTypeList);
        // For example, two card-capable types give true and one gives false.
        responseResult.isMultiplePaymentTypeCCAvailable = creditCardsPaymentTypes.size() > 1;

        // The order of these calls sets the order of the sections in the final list.
        addGeneralPayments(responseResult.profilePayments, paymentTypeList);
        addPayPalPayments(responseResult.profilePayments, paymentTypeList);

        // Card entries come last, and only when ProfileUtils allows cards for this customer type.
        if (ProfileUtils.checkCreditCardAvailable(actionExecutor, customerType)) {
            addCreditCardPayments(creditCardsPaymentTypes, responseResult);
        }

        return responseResult;
    }

    /**
     * Adds one entry per type that is neither card-capable nor PayPal, in the sorted order.
     */
    private void addGeneralPayments(List<ProfilePayment> profilePayments, List<PaymentType> paymentTypeList) {
        for (PaymentType paymentType : paymentTypeList) {
            if (BooleanUtils.isFalse(paymentType.creditCardsAvailable) && !AppUtils.isPayPalPayment(paymentType.code)) {
                ProfilePayment profilePayment = new ProfilePayment(paymentType);
                profilePayments.add(profilePayment);
            }
        }
    }

    private void addPayPalPayments(List<ProfilePayment> profilePayments, List<PaymentType> paymentTypeList) {
        // Only the first PayPal type in sorted order is used; any later PayPal types are ignored.
        PaymentType payPalPaymentType = null;
        for (PaymentType paymentType : paymentTypeList) {
            if (AppUtils.isPayPalPayment(paymentType.code)) {
                payPalPaymentType = paymentType;
                break;
            }
        }

        if (payPalPaymentType != null) {
            ProfilePayment payPalPayment = new ProfilePayment(payPalPaymentType);
            profilePayments.add(payPalPayment);

            // The account list is fetched only when a PayPal type exists, and each account entry
            // reuses that same type with the account attached.
            List<PayPalAccount> payPalAccounts = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
            for (PayPalAccount payPalAccount : payPalAccounts) {
                ProfilePayment profilePayment = new ProfilePayment(payPalPaymentType);
                profilePayment.payPalAccount = payPalAccount;
                profilePayments.add(profilePayment);
            }
        }
    }

    private void addCreditCardPayments(List<PaymentType> creditCardPayments, LoadProfilePaymentTypeResponse result) {
        // Loads the saved cards once, with no second argument. A null, failed or empty-value
        // result skips the whole card section, including the type header entries.
        RestActionResult<LoadCreditCardResponse> loadCreditCardsResult =
                actionExecutor.execute(new LoadCreditCardListAction(customerType, null));
        if (loadCreditCardsResult != null && loadCreditCardsResult.isSuccessful() && loadCreditCardsResult.value != null) {
            // With several card types, each type gets its header followed by every saved card. For
            // example, 2 types and 3 cards add 2 × (1 + 3) = 8 entries.
            if (creditCardPayments.size() > 1) { // Several credit card payment types
                for (PaymentType creditCardPayment : creditCardPayments) {
                    ProfilePayment profilePayment = new ProfilePayment(creditCardPayment);
                    result.profilePayments.add(profilePayment);
                    createCreditCardPayments(result, loadCreditCardsResult.value.creditCards, creditCardPayment);
                }
            } else {
                // Only one credit card payment type
                ProfilePayment profilePayment = new ProfilePayment(creditCardPayments.get(0));
                result.profilePayments.add(profilePayment);
                createCreditCardPayments(result, loadCreditCardsResult.value.creditCards, creditCardPayments.get(0));
            }

            // The stored default card is reconciled only when at least one card exists and the
            // stored default payment type code equals one of the card types.
            if (ArrayUtils.isNotEmpty(loadCreditCardsResult.value.creditCards)) {
                for (PaymentType paymentType : creditCardPayments) {
                    if (getPrefsPaymentTypeCode().equals(paymentType.code)) {
                        updateDefaultCreditCardPayment(loadCreditCardsResult.value.creditCards);
                    }
                }
            }
        }
    }

    private void createCreditCardPayments(LoadProfilePaymentTypeResponse result,
                                          List<ShortCreditCard> creditCards,
                                          PaymentType paymentType) {
        // If there is a CreditCards create a ProfilePayments related to the same paymentType for each credit card
        if (ArrayUtils.isNotEmpty(creditCards)) {
            for (ShortCreditCard creditCard : creditCards) {
                ProfilePayment creditCardPayment = new ProfilePayment(paymentType);
                creditCardPayment.creditCard = creditCard;
                result.profilePayments.add(creditCardPayment);
            }

        }
    }

    /**
     * Collects the types whose creditCardsAvailable is true, keeping the sorted order. The size of
     * this list drives both the multiple-types flag and the card layout.
     */
    private List<PaymentType> getCCPaymentTypes(List<PaymentType> paymentTypeList) {
        List<PaymentType> creditCardPayments = new ArrayList<>();
        for (PaymentType paymentType : paymentTypeList) {
            if (BooleanUtils.isTrue(paymentType.creditCardsAvailable)) {
                creditCardPayments.add(paymentType);
            }
        }
        return creditCardPayments;
    }

    private void updateDefaultCreditCardPayment(List<ShortCreditCard> creditCards) {
        // The first card is also the fallback when the stored value matches no card in the loop
        // below.
        ShortCreditCard actualCreditCard = creditCards.get(0); // If there is no default CC select the first one
        // Both branches write an id back, so after this call the preference names a card from the
        // current list.
        if (getPrefsCreditCardId() == null) {
            setPrefsCreditCard(actualCreditCard.serverEntityId);
        } else {
            for (ShortCreditCard creditCard : creditCards) {
                // A stored value matches a card either by the card's server id string or when the
                // last four characters of the card number equal the last four characters of the
                // stored value.
                if (getPrefsCreditCardId().equals(creditCard.serverEntityId.toString())
                        || isLastFourDigitsMatch(creditCard.number, getPrefsCreditCardId())) {
                    actualCreditCard = creditCard;
                    break;
                }
            }
            setPrefsCreditCard(actualCreditCard.serverEntityId);
        }
    }

    private String getPrefsPaymentTypeCode() {
        // Returns an empty string when no default payment type is stored, so the caller can use
        // equals on the result without a null check.
        return prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), "");
    }

    private void setPrefsCreditCard(UUID id) {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), id.toString()).apply();
    }

    /**
     * Turns a missing or empty stored value into null, so the caller handles both as having no
     * default.
     */
    private String getPrefsCreditCardId() {
        final String creditCard = prefs.getString(ProfileUtils.getPrefsDefaultCreditCard(customerType), "");
        return StringUtils.isEmpty(creditCard) ? null : creditCard;
    }

    /**
     * Null on either side counts as no match instead of throwing.
     */
    private boolean isLastFourDigitsMatch(String first, String second) {
        return first != null && second != null &&
                getLastFourDigitsOfCreditCardNumber(first).equals(getLastFourDigitsOfCreditCardNumber(second));
    }

    private String getLastFourDigitsOfCreditCardNumber(String number) {
        // Needs a string of at least four characters; shorter input makes substring throw
        // StringIndexOutOfBoundsException.
        return number.substring(number.length() - 4);
    }
}
