// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

/**
 * Not part of the wallet API. Decides how the stand-in's card scanner answers: it fails, as on a
 * device without one, unless a test gives it the card it recognises. Only test code sets it.
 */
public final class StandInSwitch {
    /** The number the scanner reads, or null: no card is recognised and the scan fails. */
    public static volatile String recognisedCardNumber;
    /** The expiry the scanner reads; 0 for a part it can't read. */
    public static volatile int recognisedExpiryMonth;
    public static volatile int recognisedExpiryYear;

    private StandInSwitch() {
    }

    public static void recogniseCard(String number, int expiryMonth, int expiryYear) {
        recognisedCardNumber = number;
        recognisedExpiryMonth = expiryMonth;
        recognisedExpiryYear = expiryYear;
    }

    /** Back to a scanner that recognises nothing. */
    public static void reset() {
        recogniseCard(null, 0, 0);
    }
}
