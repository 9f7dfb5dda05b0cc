/*
 * Turns the card fields of a CreditCardDto into a Stripe PaymentMethod through the Stripe Android
 * SDK, and reports the outcome asynchronously to the caller's callback. The Stripe client is built
 * on the first confirmPayment call from the settings' public key and account, and that same client
 * is reused for every later call.
 */
package com.telsaria.sherlock.mobile.client.app.payment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.brooth.jeta.inject.Producer;

@Producer
public class StripeCCProviderManager {

    /**
     * Stays null until the first confirmPayment call.
     */
    private Stripe stripe;

    /**
     * Builds the client only while stripe is null, so later calls that pass different keys keep
     * using the first client.
     */
    private void init(String publicKey, String stripeAccount) {
        if (stripe == null) {
            stripe = new Stripe(MetaHelper.app(), publicKey, stripeAccount);
        }
    }

    public void confirmPayment(CreditCardSettings settings, CreditCardDto dto,
                               ApiResultCallback<PaymentMethod> paymentMethodApiCallback) {
        init(settings.stripePublicKey, settings.stripeAccount);
        // Expiry month and year arrive as strings; "07" parses to 7, while a blank or non-numeric
        // value makes Integer.parseInt throw NumberFormatException before any request is sent.
        PaymentMethodCreateParams.Card card = new PaymentMethodCreateParams.Card.Builder()
                .setNumber(dto.number)
                .setExpiryMonth(Integer.parseInt(dto.expiryMonth))
                .setExpiryYear(Integer.parseInt(dto.expiryYear))
                .setCvc(dto.securityNumber)
                .build();
        // Nothing is returned; the created PaymentMethod or the error reaches
        // paymentMethodApiCallback.
        stripe.createPaymentMethod(PaymentMethodCreateParams.create(card), paymentMethodApiCallback);
    }
}
