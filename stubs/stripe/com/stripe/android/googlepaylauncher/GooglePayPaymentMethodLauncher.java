// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
// Google Pay is reported ready, so the payment sheet opens; the payment on it is declined unless
// the switch is set.
package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.StandInSwitch;
import com.stripe.android.model.PaymentMethod;

/**
 * Pays with Google Pay and turns the payment into a Stripe payment method of the account given to
 * PaymentConfiguration.init, which must come first. Readiness is reported once, on the main
 * thread, after construction; each present gives one result there.
 */
public class GooglePayPaymentMethodLauncher {
    private final Config config;
    private final PaymentConfiguration account;
    private final ResultCallback resultCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean ready;

    public GooglePayPaymentMethodLauncher(Activity activity, Config config, ReadyCallback readyCallback,
                                          ResultCallback resultCallback) {
        this.config = config;
        this.account = PaymentConfiguration.getInstance(activity);
        this.resultCallback = resultCallback;
        this.ready = true;
        mainHandler.post(() -> readyCallback.onReady(ready));
    }

    /**
     * Shows the payment sheet for the amount in the currency's smallest unit. Approved, it
     * completes with a payment method whose id is derived from the account, merchant and amount.
     */
    public void present(String currencyCode, int amount) {
        if (!ready) {
            throw new IllegalStateException("present() may only be called when Google Pay is available on this device.");
        }
        StandInSwitch.googlePayAmount = amount;
        if (!StandInSwitch.approvePayments) {
            mainHandler.post(() -> resultCallback.onResult(new Result.Failed(new Exception("The payment was declined."))));
            return;
        }
        String id = "pm_" + StandInSwitch.derivedId(account.getPublishableKey(), account.getStripeAccountId(),
                config.environment.name(), config.merchantCountryCode,
                config.merchantName, currencyCode, String.valueOf(amount));
        mainHandler.post(() -> resultCallback.onResult(new Result.Completed(new PaymentMethod(id))));
    }

    public static final class Config {
        final GooglePayEnvironment environment;
        final String merchantCountryCode;
        final String merchantName;

        public Config(GooglePayEnvironment environment, String merchantCountryCode, String merchantName) {
            this.environment = environment;
            this.merchantCountryCode = merchantCountryCode;
            this.merchantName = merchantName;
        }
    }

    public interface ReadyCallback {
        void onReady(boolean isReady);
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    /**
     * How a payment sheet ended.
     */
    public abstract static class Result {
        private Result() {
        }

        public static final class Completed extends Result {
            private final PaymentMethod paymentMethod;

            public Completed(PaymentMethod paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public PaymentMethod getPaymentMethod() {
                return paymentMethod;
            }
        }

        public static final class Failed extends Result {
            private final Throwable error;

            public Failed(Throwable error) {
                this.error = error;
            }

            public Throwable getError() {
                return error;
            }
        }
    }
}
