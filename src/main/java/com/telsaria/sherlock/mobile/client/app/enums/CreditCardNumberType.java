package com.telsaria.sherlock.mobile.client.app.enums;

import com.telsaria.china.IdEnum;

/**
 * The id is the card scheme's name: card type names are matched against it ignoring case, and it
 * is what the card's type is set to when found from the number.
 */
public enum CreditCardNumberType implements IdEnum<String> {
    DEFAULT("DEFAULT"),
    VISA("VISA"),
    MASTERCARD("MASTERCARD"),
    AMEX("AMEX"),
    MAESTRO("MAESTRO");

    private String id;

    CreditCardNumberType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
