// Stand-in for the Mastercard Gateway Android SDK (com.mastercard.gateway.android.sdk), a card
// payment gateway that cannot be reached here. It declines every session update unless test code
// sets StandInSwitch.approvePayments.
package com.mastercard.gateway.android.sdk;

/**
 * Not part of the Mastercard SDK. Decides how the stand-in answers: declined, as a gateway that
 * can't be reached would, unless a test sets approvePayments. Only test code sets it.
 */
public final class StandInSwitch {
    public static volatile boolean approvePayments = false;

    private StandInSwitch() {
    }
}
