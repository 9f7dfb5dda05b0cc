/*
 * Request that adds payment data to the shared job request: a credit card, a payment method id and
 * a PayPal account entity.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class ConfirmJobRequest extends JobRequest {
    public CreditCardDto creditCard;
    public String paymentMethodId;
    public PayPalAccount payPalAccount;
}
