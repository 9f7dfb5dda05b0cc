package com.telsaria.sherlock.mobile.client.dto.paypal;

import java.io.Serializable;
import java.util.UUID;

/**
 * What PayPal's return URL says about the transaction, handed back to the server.
 */
public class PayPalFeedbackDto implements Serializable {

    public UUID transactionId;
    public boolean success;
    public String token;
}
