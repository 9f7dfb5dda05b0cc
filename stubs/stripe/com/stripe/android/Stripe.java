// Stand-in for the Stripe Android SDK (com.stripe.android), a card payment service that cannot be
// reached here. It declines every payment unless test code sets StandInSwitch.approvePayments.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

/**
 * Client of the Stripe API for one account.
 */
public class Stripe {
    private final String publishableKey;
    private final String stripeAccountId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        checkPublishableKey(publishableKey);
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    static void checkPublishableKey(String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one.");
        }
    }

    /**
     * Checks the card and answers on the main thread: an error for an invalid card or a decline,
     * else a payment method whose id is derived from the card, key and account.
     */
    public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback) {
        PaymentMethodCreateParams.Card card = params.getCard();
        String problem = cardProblem(card);
        if (problem == null && !StandInSwitch.approvePayments) {
            problem = "Your card was declined.";
        }
        final String error = problem;
        mainHandler.post(() -> {
            if (error != null) {
                callback.onError(new Exception(error));
            } else {
                callback.onSuccess(new PaymentMethod("pm_" + StandInSwitch.derivedId(publishableKey, stripeAccountId,
                        card.getNumber(), String.valueOf(card.getExpiryMonth()),
                        String.valueOf(card.getExpiryYear()), card.getCvc())));
            }
        });
    }

    /**
     * What makes the card unusable, or null: the number must pass the Luhn check, the expiry date
     * must not have passed and the CVC must be 3 or 4 digits.
     */
    private static String cardProblem(PaymentMethodCreateParams.Card card) {
        String number = card.getNumber() != null ? card.getNumber().replaceAll("[\\s-]", "") : "";
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return "Your card number is incorrect.";
        }
        Integer month = card.getExpiryMonth();
        Integer year = card.getExpiryYear();
        if (month == null || year == null || month < 1 || month > 12) {
            return "Your card's expiration date is invalid.";
        }
        int fullYear = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (fullYear < thisYear || (fullYear == thisYear && month < thisMonth)) {
            return "Your card has expired.";
        }
        if (card.getCvc() == null || !card.getCvc().matches("\\d{3,4}")) {
            return "Your card's security code is incorrect.";
        }
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
