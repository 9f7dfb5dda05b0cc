// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android;

import android.content.Context;

/**
 * The account the app takes payments for, kept for the whole process.
 */
public final class PaymentConfiguration {
    private static volatile PaymentConfiguration instance;

    private final String publishableKey;
    private final String stripeAccountId;

    private PaymentConfiguration(String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    public static void init(Context context, String publishableKey, String stripeAccountId) {
        Stripe.checkPublishableKey(publishableKey);
        instance = new PaymentConfiguration(publishableKey, stripeAccountId);
    }

    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }
}
