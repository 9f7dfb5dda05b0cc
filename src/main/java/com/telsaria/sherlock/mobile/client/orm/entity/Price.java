package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * The price of a booking: totals, and the lines it is made of in priceDetails. prefix is a word
 * shown before the price, such as "from".
 */
@DatabaseTable(tableName = Price.TABLE_NAME)
public class Price extends UuidEntity {

    public static final String TABLE_NAME = "PRICE";

    public static final String NET_ID_COLUMN = "NET_ID";
    public static final String TAX_TOTAL_ID_COLUMN = "TAX_TOTAL_ID";
    public static final String GROSS_ID_COLUMN = "GROSS_ID";
    public static final String DISCOUNT_ID_COLUMN = "DISCOUNT_ID";
    public static final String PREFIX_COLUMN = "PREFIX";

    @Cascade
    @DatabaseField(columnName = NET_ID_COLUMN, foreign = true)
    public PriceField net;

    @Cascade
    @DatabaseField(columnName = TAX_TOTAL_ID_COLUMN, foreign = true)
    public PriceField taxTotal;

    @Cascade
    @DatabaseField(columnName = GROSS_ID_COLUMN, foreign = true)
    public PriceField gross;

    @Cascade
    @DatabaseField(columnName = DISCOUNT_ID_COLUMN, foreign = true)
    public PriceField discount;

    @DatabaseField(columnName = PREFIX_COLUMN)
    public String prefix;

    @ForeignCollectionField(eager = true, columnName = PriceDetails.PRICE_ID_COLUMN)
    public Collection<PriceDetails> priceDetails;
}
