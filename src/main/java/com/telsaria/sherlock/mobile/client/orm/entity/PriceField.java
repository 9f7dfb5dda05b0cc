package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * An amount of money: value in currency, and formattedValue as the server wants it shown.
 */
@DatabaseTable(tableName = PriceField.TABLE_NAME)
public class PriceField extends UuidEntity {

    public static final String TABLE_NAME = "PRICE_FIELD";

    public static final String VALUE_COLUMN = "PRICE_VALUE";
    public static final String CURRENCY_COLUMN = "CURRENCY";
    public static final String FORMATTED_VALUE_COLUMN = "FORMATTED_VALUE";

    @DatabaseField(columnName = VALUE_COLUMN)
    public BigDecimal value;

    @DatabaseField(columnName = CURRENCY_COLUMN)
    public String currency;

    @DatabaseField(columnName = FORMATTED_VALUE_COLUMN)
    public String formattedValue;
}
