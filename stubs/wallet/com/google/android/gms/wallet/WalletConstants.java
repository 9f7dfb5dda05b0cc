// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera; the stand-in device has no
// such scanner, so asking for one fails and the app offers typing the card in.
package com.google.android.gms.wallet;

/**
 * The Google Pay environments.
 */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
