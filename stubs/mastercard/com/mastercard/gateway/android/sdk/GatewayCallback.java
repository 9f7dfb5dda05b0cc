// Stand-in for the Mastercard Gateway Android SDK (com.mastercard.gateway.android.sdk), a card
// payment gateway that cannot be reached here. It declines every session update unless test code
// sets StandInSwitch.approvePayments.
package com.mastercard.gateway.android.sdk;

/**
 * Receives the gateway's answer on the main thread.
 */
public interface GatewayCallback {
    void onSuccess(GatewayMap response);

    void onError(Throwable throwable);
}
