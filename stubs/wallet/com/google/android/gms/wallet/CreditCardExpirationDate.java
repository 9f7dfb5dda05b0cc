// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

/**
 * The expiry date read from a card; 0 for a part that could not be read.
 */
public final class CreditCardExpirationDate {
    private final int month;
    private final int year;

    CreditCardExpirationDate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
