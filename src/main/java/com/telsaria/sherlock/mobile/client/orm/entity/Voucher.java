package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

/**
 * A voucher of the customer. The server's id is kept in serverEntityId, as for loyalty cards.
 */
@DatabaseTable(tableName = Voucher.TABLE_NAME)
public class Voucher extends BaseCustomerEntity {

    public static final String TABLE_NAME = "VOUCHER";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String DISCOUNT_COLUMN = "DISCOUNT";
    public static final String EXPIRATION_DATE_COLUMN = "EXPIRATION_DATE";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = DISCOUNT_COLUMN)
    public String discount;

    @DatabaseField(columnName = EXPIRATION_DATE_COLUMN)
    public Date expirationDate;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    public Voucher() {
    }

    /**
     * Copy constructor. It keeps the local id, so the copy refers to the same stored row.
     */
    public Voucher(Voucher voucher) {
        this.id = voucher.id;
        this.customerType = voucher.customerType;
        this.serverEntityId = voucher.serverEntityId;
        this.number = voucher.number;
        this.discount = voucher.discount;
        this.expirationDate = voucher.expirationDate;
        this.available = voucher.available;
    }
}
