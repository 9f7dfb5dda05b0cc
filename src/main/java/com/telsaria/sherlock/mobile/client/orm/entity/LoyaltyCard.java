/*
 * Persists a customer's loyalty card in the LOYALTY_CARD table: its server id, discount, number
 * and name, plus default and availability flags. A copy constructor duplicates a card field by
 * field.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = LoyaltyCard.TABLE_NAME)
public class LoyaltyCard extends BaseCustomerEntity {

    public static final String TABLE_NAME = "LOYALTY_CARD";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String DISCOUNT_COLUMN = "DISCOUNT";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String NAME_COLUMN = "NAME";
    public static final String DEFAULT_CARD_COLUMN = "DEFAULT_CARD";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = DISCOUNT_COLUMN)
    public String discount;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = DEFAULT_CARD_COLUMN)
    public boolean defaultCard;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    /**
     * No-argument constructor, which ORMLite needs to build rows it reads, and which callers use
     * when they fill the public fields themselves.
     */
    public LoyaltyCard() {

    }

    /**
     * Copies every persisted field, including the local id and customer type, so saving the copy
     * targets the same row as the source. The string fields are shared references, which cannot
     * change because String is immutable.
     */
    public LoyaltyCard(LoyaltyCard loyaltyCard) {
        this.id = loyaltyCard.id;
        this.customerType = loyaltyCard.customerType;
        this.serverEntityId = loyaltyCard.serverEntityId;
        this.discount = loyaltyCard.discount;
        this.number = loyaltyCard.number;
        this.name = loyaltyCard.name;
        this.defaultCard = loyaltyCard.defaultCard;
        this.available = loyaltyCard.available;
    }
}
