// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

import android.app.PendingIntent;

/**
 * The intent that starts a card scanner (the stand-in's makes one only for a card test code set).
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
