package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A PayPal account linked to the customer. The server's id is kept in serverEntityId.
 */
@DatabaseTable(tableName = PayPalAccount.TABLE_NAME)
public class PayPalAccount extends BaseCustomerEntity {

    public static final String TABLE_NAME = "PAY_PAL_ACCOUNT";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String EMAIL_COLUMN = "EMAIL";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = EMAIL_COLUMN)
    public String email;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    public PayPalAccount() {
    }

    /**
     * Copy constructor. It keeps the local id, so the copy refers to the same stored row.
     */
    public PayPalAccount(PayPalAccount account) {
        this.id = account.id;
        this.customerType = account.customerType;
        this.serverEntityId = account.serverEntityId;
        this.name = account.name;
        this.email = account.email;
        this.available = account.available;
    }
}
