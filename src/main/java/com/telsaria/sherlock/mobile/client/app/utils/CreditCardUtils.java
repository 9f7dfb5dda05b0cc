/*
 * Static card helpers that decide whether a job needs a CVC, guess the brand from the number,
 * build a masked display form and pick a brand icon. Brand-by-number uses MASTERCARD_REGEX plus
 * prefix checks. Brand-by-name goes through getCreditCardNumberTypeByName, which both resource-id
 * methods share. Nothing is stored between calls.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;

public class CreditCardUtils {
    /**
     * Tests the prefix only, because the trailing .* absorbs the rest for matches(): 51–55,
     * 2221–2229, 223–229, 23–26, 270–271 and 2720. For example 5412... matches, while 2220... and
     * 2721... do not.
     */
    private static final String MASTERCARD_REGEX = "^(?:5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*";


    public static boolean isAdyenCCProvider(String provider) {
        return StringUtils.isNotEmpty(provider) && "ADYEN".equals(provider.toUpperCase());
    }

    /**
     * The card type can only switch off a CVC that the payment type demands, never add one. STRIPE
     * and CSE drop it for a card without an id, EPP_NEW drops it when there is no card, and
     * EPP_ALL always drops it.
     */
    public static boolean checkCvcRequired(JobContext job, CreditCardType creditCardType) {
        boolean isCvcRequired = job.paymentTypePojo.creditCardsAvailable
                && job.paymentTypePojo.cvcRequiredForExistingCreditCards;

        if (isCvcRequired) {
            switch (creditCardType) {
                case STRIPE: {
                    if (job.creditCard.id == null) {
                        isCvcRequired = false;
                    }
                    break;
                }
                case CSE: {
                    if (job.creditCard.id == null) {
                        isCvcRequired = false;
                    }
                    break;
                }
                case EPP_NEW: {
                    if (job.creditCard == null) {
                        isCvcRequired = false;
                    }
                    break;
                }
                case EPP_ALL: {
                    isCvcRequired = false;
                    break;
                }
            }
        }

        return isCvcRequired;
    }

    /**
     * Checks length as well as prefix and returns null when nothing fits. A 16-digit 4111...
     * number misses the Mastercard regex and becomes VISA, while a 15-digit 4... number returns
     * null.
     */
    public static String getCreditCardTypeNameByNumber(CreditCardDto creditCard) {
        if (creditCard.number.length() == 15
                && (creditCard.number.startsWith("34") || creditCard.number.startsWith("37"))) {
            return CreditCardNumberType.AMEX.getId();
        } else if (creditCard.number.length() == 16
                && (creditCard.number.matches(MASTERCARD_REGEX))) {
            return CreditCardNumberType.MASTERCARD.getId();
        } else if ((creditCard.number.length() == 13 || creditCard.number.length() == 16 )
                && (creditCard.number.startsWith("4"))) {
            return CreditCardNumberType.VISA.getId();
        } else {
            return null;
        }
    }

    /**
     * There is no length check, so 37 alone is already AMEX. Unmatched input, an empty string
     * included, gives DEFAULT rather than null.
     */
    public static CreditCardNumberType getCreditCardTypeByNumber(String creditCardNumber) {
        CreditCardNumberType type;
        if (creditCardNumber.startsWith("34") || creditCardNumber.startsWith("37")) {
            type = CreditCardNumberType.AMEX;
        } else if (creditCardNumber.matches(MASTERCARD_REGEX)) {
            type = CreditCardNumberType.MASTERCARD;
        } else if (creditCardNumber.startsWith("4")) {
            type = CreditCardNumberType.VISA;
        } else {
            type = CreditCardNumberType.DEFAULT;
        }

        return type;
    }

    /**
     * Masks only the first run of twelve consecutive digits, so 4111111111111111 becomes
     * ****-****-****-1111. A number written with spaces or dashes has no such run and comes back
     * unchanged.
     */
    public static String maskedCreditCardNumber(String creditCardNumber) {
        return StringUtils.isEmpty(creditCardNumber)
                ? "****-****-****-****"
                : creditCardNumber.replaceFirst("\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d", "****-****-****-");
    }

    public static boolean isMaskedCreditCardNumber(String cardNumber) {
        return cardNumber.contains("*");
    }

    /**
     * The 0 default covers other enum constants; the name lookup only ever returns the five listed
     * ones.
     */
    public static int getCreditCardNumberTypeResourceId(String cardName) {
        CreditCardNumberType creditCardType = getCreditCardNumberTypeByName(cardName);
        switch (creditCardType) {
            default: return 0;
            case DEFAULT: return R.drawable.ic_credit_card_default;
            case MASTERCARD: return R.drawable.ic_credit_card_mastercard;
            case VISA: return R.drawable.ic_credit_card_visa;
            case AMEX: return R.drawable.ic_credit_card_amex;
            case MAESTRO: return R.drawable.ic_credit_card_maestro;
        }
    }

    public static int getProfileCreditCardNumberTypeResourceId(String cardName) {
        CreditCardNumberType creditCardType = getCreditCardNumberTypeByName(cardName);
        switch (creditCardType) {
            default: return 0;
            case DEFAULT: return R.drawable.ic_profile_payment_credit_card_default;
            case MASTERCARD: return R.drawable.ic_profile_payment_credit_card_mastercard;
            case VISA: return R.drawable.ic_profile_payment_credit_card_visa;
            case AMEX: return R.drawable.ic_profile_payment_credit_card_amex;
            case MAESTRO: return R.drawable.ic_profile_payment_credit_card_maestro;
        }
    }

    /**
     * The first brand whose id appears anywhere in the name, ignoring case, wins. A name holding
     * both the Mastercard and Visa ids therefore maps to MASTERCARD. Empty names stay DEFAULT.
     */
    public static CreditCardNumberType getCreditCardNumberTypeByName(String cardName) {
        CreditCardNumberType creditCardType = CreditCardNumberType.DEFAULT;
        if (StringUtils.isNotEmpty(cardName)) {
            if (checkCreditCardTypeName(cardName, CreditCardNumberType.MASTERCARD)) {
                creditCardType = CreditCardNumberType.MASTERCARD;
            } else if (checkCreditCardTypeName(cardName, CreditCardNumberType.VISA)) {
                creditCardType = CreditCardNumberType.VISA;
            } else if (checkCreditCardTypeName(cardName, CreditCardNumberType.AMEX)) {
                creditCardType = CreditCardNumberType.AMEX;
            } else if (checkCreditCardTypeName(cardName, CreditCardNumberType.MAESTRO)) {
                creditCardType = CreditCardNumberType.MAESTRO;
            }
        }
        return creditCardType;
    }

    private static boolean checkCreditCardTypeName(String cardName, CreditCardNumberType creditCardType) {
        return cardName.toLowerCase().contains(creditCardType.getId().toLowerCase());
    }
}
