package com.telsaria.sherlock.mobile.client.dto.history;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A promo code applied to a booking. discount is the text shown for its value.
 */
@DatabaseTable(tableName = PromoCode.TABLE_NAME)
public class PromoCode extends UuidEntity {

    public static final String TABLE_NAME = "PROMO_CODE";

    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String DISCOUNT_COLUMN = "DISCOUNT";
    public static final String DESCRIPTION_COLUMN = "DESCRIPTION";

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = DISCOUNT_COLUMN)
    public String discount;

    @DatabaseField(columnName = DESCRIPTION_COLUMN)
    public String description;
}
