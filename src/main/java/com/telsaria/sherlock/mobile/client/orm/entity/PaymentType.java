/*
 * Stores one payment method for a customer in the PAYMENT_TYPE table, with flags for card use,
 * paying in the car, asking for a reference, and when a CVC is required. Instances sort by a fixed
 * rank: types that allow credit cards come first, then types whose code AppUtils recognises as
 * PayPal, then all others. unavailableMessage is an in-memory note with no column.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import androidx.annotation.NonNull;

import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.brooth.jeta.inject.Producer;

@DatabaseTable(tableName = PaymentType.TABLE_NAME)
@Producer
public class PaymentType extends BaseCustomerEntity implements Comparable<PaymentType> {

    public static final String TABLE_NAME = "PAYMENT_TYPE";

    public static final String CODE_COLUMN = "CODE";
    public static final String NAME_COLUMN = "NAME";
    public static final String CC_AVAILABLE_COLUMN = "CC_AVAILABLE";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";
    public static final String PAY_IN_CAR_COLUMN = "PAY_IN_CAR";
    public static final String ASK_REFERENCE_COLUMN = "ASK_REFERENCE";
    public static final String CVC_REQUIRED_FOR_EXISTING_CC_COLUMN = "CVC_REQUIRED_FOR_EXISTING_CC";
    public static final String CVC_REQUIRED_FOR_NEW_CC_COLUMN = "CVC_REQUIRED_FOR_NEW_CC";
    public static final String DEFAULT_TYPE_COLUMN = "DEFAULT_TYPE";

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = CC_AVAILABLE_COLUMN)
    public Boolean creditCardsAvailable;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = PAY_IN_CAR_COLUMN)
    public boolean payInCar;

    @DatabaseField(columnName = ASK_REFERENCE_COLUMN)
    public Boolean askReference;

    @DatabaseField(columnName = CVC_REQUIRED_FOR_EXISTING_CC_COLUMN)
    public Boolean cvcRequiredForExistingCreditCards;

    @DatabaseField(columnName = CVC_REQUIRED_FOR_NEW_CC_COLUMN)
    public Boolean cvcRequiredForNewCreditCards;

    @DatabaseField(columnName = DEFAULT_TYPE_COLUMN)
    public Boolean defaultType;

    /**
     * Has no DatabaseField annotation, so it is never saved or loaded and is null on every row
     * read from the database.
     */
    public String unavailableMessage;

    /**
     * Subtracts ranks in the range 1 to 3, so the result lies between -2 and 2 and cannot
     * overflow. For example, a card type (1) against a cash type (3) gives -2, placing the card
     * type first. Types of equal rank compare as 0 and keep their input order under a stable sort
     * such as Collections.sort.
     */
    @Override
    public int compareTo(@NonNull PaymentType paymentType) {
        return getCompareCode(this) - getCompareCode(paymentType);
    }

    /**
     * The credit-card check runs first, so a PayPal code whose creditCardsAvailable is true still
     * ranks 1. creditCardsAvailable is unboxed here and must not be null.
     */
    private int getCompareCode(PaymentType paymentType) {
        if (paymentType.creditCardsAvailable) return 1;
        if (AppUtils.isPayPalPayment(paymentType.code)) return 2;

        return 3;
    }

    public interface PaymentTypeMetaFactory {

        PaymentType getPaymentType();
    }
}
