/*
 * ORMLite row of a customer's card payment configuration: provider type, provider keys and
 * account, client-side encryption key and algorithm code, and flags and URLs for payment pages.
 * The is* methods derive provider checks from these columns. Each type check compares
 * creditCardType with ==, so a null type makes every type check false rather than throwing.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.GooglePayProviderType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CreditCardSettings.TABLE_NAME)
public class CreditCardSettings extends UuidEntity {

    public static final String TABLE_NAME = "CREDIT_CARD_SETTINGS";

    public static final String CREDIT_CARD_TYPE_COLUMN = "CREDIT_CARD_TYPE";
    public static final String STRIPE_PUBLIC_KEY_COLUMN = "STRIPE_PUBLIC_KEY";
    public static final String GOOGLE_PAY_PROVIDER_COLUMN = "GOOGLE_PAY_PROVIDER";
    public static final String CSE_PUBLIC_KEY_COLUMN = "CSE_PUBLIC_KEY";
    public static final String CSE_ALGORITHM_CODE_COLUMN = "CSE_ALGORITHM_CODE";
    public static final String CVC_REQUIRED_NEW_PROFILE_CC_COLUMN = "CVC_REQUIRED_NEW_PROFILE_CC";
    public static final String INIT_CREDIT_CARD_COLUMN = "INIT_CREDIT_CARD";
    public static final String MERCHANT_COUNTRY_COLUMN = "MERCHANT_COUNTRY";
    public static final String POSTPONE_CC_DETAILS_COLUMN = "POSTPONE_CC_DETAILS";
    public static final String STRIPE_ACCOUNT_COLUMN = "STRIPE_ACCOUNT";
    public static final String INTERNAL_PAYMENT_PAGE_USED_COLUMN = "INTERNAL_PAYMENT_PAGE_USED";
    public static final String INTERNAL_PAYMENT_PAGE_URL_COLUMN = "INTERNAL_PAYMENT_PAGE_URL";

    @DatabaseField(columnName = CREDIT_CARD_TYPE_COLUMN)
    public CreditCardType creditCardType;

    @DatabaseField(columnName = STRIPE_PUBLIC_KEY_COLUMN)
    public String stripePublicKey;

    @DatabaseField(columnName = GOOGLE_PAY_PROVIDER_COLUMN)
    public GooglePayProviderType googlePayProvider;

    @DatabaseField(columnName = CSE_PUBLIC_KEY_COLUMN)
    public String csePublicKey;

    @DatabaseField(columnName = CSE_ALGORITHM_CODE_COLUMN)
    public String cseAlgorithmCode;

    /**
     * Primitive flags are false on a new instance, while the String fields start null.
     */
    @DatabaseField(columnName = CVC_REQUIRED_NEW_PROFILE_CC_COLUMN)
    public boolean cvcRequiredForNewProfileCreditCard;

    @DatabaseField(columnName = INIT_CREDIT_CARD_COLUMN)
    public String initCreditCardPath;

    @DatabaseField(columnName = MERCHANT_COUNTRY_COLUMN)
    public String merchantCountry;

    @DatabaseField(columnName = POSTPONE_CC_DETAILS_COLUMN)
    public boolean postponeCCDetails;

    @DatabaseField(columnName = STRIPE_ACCOUNT_COLUMN)
    public String stripeAccount;

    @DatabaseField(columnName = INTERNAL_PAYMENT_PAGE_USED_COLUMN)
    public boolean internalPaymentPageUsed;

    @DatabaseField(columnName = INTERNAL_PAYMENT_PAGE_URL_COLUMN)
    public String internalPaymentPageURL;

    /**
     * EPP_NEW and EPP_ALL are checked separately, so each method returns true only for its own
     * constant.
     */
    public boolean isEppNewProvider() {
        return creditCardType == CreditCardType.EPP_NEW;
    }

    public boolean isEppAllProvider() {
        return creditCardType == CreditCardType.EPP_ALL;
    }

    public boolean isMasterCardGateEnabled() {
        // True only when the type is CUSTOM and internalPaymentPageUsed is set. CUSTOM alone, or
        // the flag with another type, gives false.
        return creditCardType == CreditCardType.CUSTOM && internalPaymentPageUsed;
    }

    public boolean isStripeProvider() {
        // Needs both the STRIPE type and a stripePublicKey that passes StringUtils.isNotEmpty, so
        // a STRIPE type with a null key is not counted as a Stripe provider.
        return creditCardType == CreditCardType.STRIPE && StringUtils.isNotEmpty(stripePublicKey);
    }

    public boolean isCaymanProvider() {
        return creditCardType == CreditCardType.CAYMAN;
    }

    public boolean isInit3dsRequired() {
        // Depends only on initCreditCardPath, not on the provider type: any path that passes
        // StringUtils.isNotBlank makes 3DS initialisation required, whatever creditCardType holds.
        return StringUtils.isNotBlank(initCreditCardPath);
    }
}
