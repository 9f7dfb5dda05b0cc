/*
 * Serializable card holder passed between layers, built empty, from a session id, from a number
 * plus session id, or from a stored ShortCreditCard. Equality prefers the id when both sides have
 * one and otherwise compares numbers.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class CreditCardDto implements Serializable {
    public UUID id;
    public String number;
    public String type;
    public String holderName;
    public String expiryMonth;
    public String expiryYear;
    public String billingAddress;
    public String billingPostcode;
    public String sessionId;
    public String encryptedDetails;
    public String issueNumber;
    public String securityNumber;
    public String validFrom;

    public CreditCardDto() {
    }

    public CreditCardDto(String sessionId) {
        this.sessionId = sessionId;
    }

    public CreditCardDto(String number, String sessionId) {
        this(sessionId);
        this.number = number;
    }

    /**
     * Copies only the stored card's server id, number and type; every other field stays null.
     */
    public CreditCardDto(ShortCreditCard creditCard) {
        this.id = creditCard.serverEntityId;
        this.number = creditCard.number;
        this.type = creditCard.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreditCardDto that = (CreditCardDto) o;
        // Example: ids A and B with the same number are unequal; if either id is null, equal
        // numbers, or two null numbers, make them equal.
        return
                id != null && that.id != null
                ? Objects.equals(id, that.id)
                : Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        // Equality may rest on id or on number, so no field can feed the hash consistently.
        return 0;
    }
}
