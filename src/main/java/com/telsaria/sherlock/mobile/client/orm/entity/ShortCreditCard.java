/*
 * Caches a summary of a customer's saved card in the CREDIT_CARD table: the server id, the number
 * as given, and the card type. Constructors build it from raw values, from a CreditCardDto, or as
 * a copy.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = ShortCreditCard.TABLE_NAME)
public class ShortCreditCard extends BaseCustomerEntity {

    public static final String TABLE_NAME = "CREDIT_CARD";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String TYPE_COLUMN = "TYPE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = TYPE_COLUMN)
    public String type;

    public ShortCreditCard() {
    }

    /**
     * Like the DTO constructor, this leaves the local id and customer type unset.
     */
    public ShortCreditCard(UUID serverEntityId, String number, String type) {
        this.serverEntityId = serverEntityId;
        this.number = number;
        this.type = type;
    }

    /**
     * Fills only the server id, number and type from the DTO. The local id and customer type stay
     * unset, so the caller must assign them before saving if they are needed.
     */
    public ShortCreditCard(CreditCardDto creditCard) {
        this.serverEntityId = creditCard.id;
        this.number = creditCard.number;
        this.type = creditCard.type;
    }

    /**
     * Full copy, including the local id and customer type, so the copy maps to the same row as the
     * source.
     */
    public ShortCreditCard(ShortCreditCard shortCreditCard) {
        this.id = shortCreditCard.id;
        this.customerType = shortCreditCard.customerType;
        this.serverEntityId = shortCreditCard.serverEntityId;
        this.number = shortCreditCard.number;
        this.type = shortCreditCard.type;
    }
}
