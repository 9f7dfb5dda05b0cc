// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android;

/**
 * Receives the answer of a Stripe request on the main thread.
 */
public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
