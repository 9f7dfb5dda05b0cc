// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera; the stand-in device has no
// such scanner, so asking for one fails and the app offers typing the card in.
package com.google.android.gms.wallet;

import android.app.PendingIntent;

/**
 * The intent that starts a card scanner. The stand-in never makes one, having no scanner.
 */
public final class PaymentCardRecognitionIntentResponse {
    private final PendingIntent intent;

    PaymentCardRecognitionIntentResponse(PendingIntent intent) {
        this.intent = intent;
    }

    public PendingIntent getPaymentCardRecognitionPendingIntent() {
        return intent;
    }
}
