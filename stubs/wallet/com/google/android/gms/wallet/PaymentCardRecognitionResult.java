// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * What a scanner read from a card, taken from the scanner's result intent: the extras "pan" and,
 * when read, "expirationMonth" and "expirationYear" (ints).
 */
public final class PaymentCardRecognitionResult {
    private final String pan;
    private final CreditCardExpirationDate expirationDate;

    private PaymentCardRecognitionResult(String pan, CreditCardExpirationDate expirationDate) {
        this.pan = pan;
        this.expirationDate = expirationDate;
    }

    /**
     * The result the intent carries, or null when it carries no card number.
     */
    public static PaymentCardRecognitionResult getFromIntent(Intent data) {
        String pan = data.getStringExtra("pan");
        if (pan == null) {
            return null;
        }
        int month = data.getIntExtra("expirationMonth", 0);
        int year = data.getIntExtra("expirationYear", 0);
        return new PaymentCardRecognitionResult(pan,
                month != 0 || year != 0 ? new CreditCardExpirationDate(month, year) : null);
    }

    public String getPan() {
        return pan;
    }

    public CreditCardExpirationDate getCreditCardExpirationDate() {
        return expirationDate;
    }
}
