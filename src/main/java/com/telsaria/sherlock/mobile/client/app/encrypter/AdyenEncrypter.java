package com.telsaria.sherlock.mobile.client.app.encrypter;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;

import java.util.Date;

import adyen.com.adyencse.pojo.Card;

/**
 * Encrypts card details on the device with Adyen's client-side encryption library, using the
 * public key from the card settings (Adyen's "exponent|modulus" form). The result is the string
 * the server expects in encryptedDetails.
 */
public class AdyenEncrypter {

    private final String publicKey;

    public AdyenEncrypter(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * The security number goes in as the CVC. The generation time is now, so the server can tell
     * a stale blob from a fresh one. The card form gives the year as YY; Adyen wants YYYY.
     */
    public String encrypt(CreditCardDto creditCard) throws EncrypterException {
        String expiryYear = creditCard.expiryYear;
        if (expiryYear != null && expiryYear.length() == 2) {
            expiryYear = "20" + expiryYear;
        }
        try {
            Card card = new Card.Builder()
                    .setNumber(creditCard.number)
                    .setHolderName(creditCard.holderName)
                    .setCvc(creditCard.securityNumber)
                    .setExpiryMonth(creditCard.expiryMonth)
                    .setExpiryYear(expiryYear)
                    .setGenerationTime(new Date())
                    .build();
            return card.serialize(publicKey);
        } catch (adyen.com.adyencse.encrypter.exception.EncrypterException | IllegalStateException e) {
            throw new EncrypterException(e.getMessage(), e);
        }
    }
}
