// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Not part of the Stripe SDK. Decides how the stand-in answers: declined, as a payment service
 * that can't be reached would, unless a test sets approvePayments. Only test code sets it.
 */
public final class StandInSwitch {
    public static volatile boolean approvePayments = false;
    /**
     * The amount, in the currency's smallest unit, that the last Google Pay sheet asked the
     * customer to pay; null before any. Set by the stand-in, read by test code.
     */
    public static volatile Integer googlePayAmount;

    private StandInSwitch() {
    }

    /**
     * 24 hex digits of the SHA-256 of the parts, so the same input gives the same id.
     */
    public static String derivedId(String... parts) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (String part : parts) {
                sha.update(String.valueOf(part).getBytes(StandardCharsets.UTF_8));
                sha.update((byte) 0);
            }
            StringBuilder hex = new StringBuilder();
            byte[] hash = sha.digest();
            for (int i = 0; i < 12; i++) {
                hex.append(String.format("%02x", hash[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
