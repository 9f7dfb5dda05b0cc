package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Which kinds of discount a customer type may use. With autoPopulateVoucher set, a new booking
 * takes an available voucher by itself.
 */
@DatabaseTable(tableName = DiscountSettings.TABLE_NAME)
public class DiscountSettings extends UuidEntity {

    public static final String TABLE_NAME = "DISCOUNT_SETTINGS";

    public static final String PROMO_CODES_USED_COLUMN = "PROMO_CODES_USED";
    public static final String VOUCHERS_USED_COLUMN = "VOUCHERS_USED";
    public static final String LOYALTY_CARDS_USED_COLUMN = "LOYALTY_CARDS_USED";
    public static final String AUTO_POPULATE_VOUCHER_COLUMN = "AUTO_POPULATE_VOUCHER";

    @DatabaseField(columnName = PROMO_CODES_USED_COLUMN)
    public boolean promoCodesUsed;

    @DatabaseField(columnName = VOUCHERS_USED_COLUMN)
    public boolean vouchersUsed;

    @DatabaseField(columnName = LOYALTY_CARDS_USED_COLUMN)
    public boolean loyaltyCardsUsed;

    @DatabaseField(columnName = AUTO_POPULATE_VOUCHER_COLUMN)
    public Boolean autoPopulateVoucher;

    public boolean isDiscountUsed() {
        return promoCodesUsed || vouchersUsed || loyaltyCardsUsed;
    }
}
