// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

/**
 * A request to scan a card, with the scanner's default settings.
 */
public final class PaymentCardRecognitionIntentRequest {
    private static final PaymentCardRecognitionIntentRequest DEFAULT = new PaymentCardRecognitionIntentRequest();

    private PaymentCardRecognitionIntentRequest() {
    }

    public static PaymentCardRecognitionIntentRequest getDefaultInstance() {
        return DEFAULT;
    }
}
