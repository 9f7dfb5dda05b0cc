// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android.googlepaylauncher;

/**
 * Which Google Pay environment the payments go to.
 */
public enum GooglePayEnvironment {
    Production,
    Test
}
