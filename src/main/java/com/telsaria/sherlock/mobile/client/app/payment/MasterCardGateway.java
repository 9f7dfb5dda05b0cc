package com.telsaria.sherlock.mobile.client.app.payment;

import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;

/**
 * Hands the card straight from the device to the MasterCard gateway, into the payment session the
 * server opened, so the card details never pass through our own server. Afterwards only the
 * session id is sent on.
 */
public class MasterCardGateway {

    /**
     * The gateway API version that the session update is written for.
     */
    private static final String API_VERSION = "61";

    /**
     * The callback answers on the main thread.
     */
    public static void updateSession(MasterCardSessionResponse sessionResponse, GatewayCallback callback) {
        CreditCardDto card = sessionResponse.creditCard;
        GatewayMap request = new GatewayMap()
                .set("sourceOfFunds.provided.card.nameOnCard", card.holderName)
                .set("sourceOfFunds.provided.card.number", card.number)
                .set("sourceOfFunds.provided.card.securityCode", card.securityNumber)
                .set("sourceOfFunds.provided.card.expiry.month", card.expiryMonth)
                .set("sourceOfFunds.provided.card.expiry.year", card.expiryYear);
        new Gateway().updateSession(sessionResponse.id, API_VERSION, request, callback);
    }
}
