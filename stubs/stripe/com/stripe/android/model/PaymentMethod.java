// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android.model;

/**
 * A saved way to pay, known to the server by its id.
 */
public final class PaymentMethod {
    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
