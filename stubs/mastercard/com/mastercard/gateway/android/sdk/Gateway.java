// Stand-in for the Mastercard Gateway Android SDK (com.mastercard.gateway.android.sdk), a card
// payment gateway that cannot be reached here. It declines every session update unless test code
// sets StandInSwitch.approvePayments.
package com.mastercard.gateway.android.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The gateway for one merchant. updateSession adds the payer's card to a payment session.
 */
public class Gateway {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String merchantId;

    public Gateway setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    /**
     * Answers on the main thread: an error without a card number in
     * sourceOfFunds.provided.card.number or on a decline, else the session with
     * session.updateStatus SUCCESS.
     */
    public void updateSession(String sessionId, String apiVersion, GatewayMap request, GatewayCallback callback) {
        Object number = request.get("sourceOfFunds.provided.card.number");
        final String problem;
        if (sessionId == null || sessionId.isEmpty()) {
            problem = "Session id is required";
        } else if (!(number instanceof String) || ((String) number).isEmpty()) {
            problem = "Card number is required";
        } else if (!StandInSwitch.approvePayments) {
            problem = "The card was declined";
        } else {
            problem = null;
        }
        mainHandler.post(() -> {
            if (problem != null) {
                callback.onError(new Exception(problem));
            } else {
                GatewayMap response = new GatewayMap()
                        .set("session.id", sessionId)
                        .set("session.updateStatus", "SUCCESS")
                        .set("merchant", merchantId)
                        .set("version", apiVersion);
                callback.onSuccess(response);
            }
        });
    }
}
