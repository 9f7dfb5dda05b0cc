package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.io.Serializable;

/**
 * One row of the profile's payment list: a payment type, with the saved card or PayPal account
 * that pays through it, if any.
 */
public class ProfilePayment implements Serializable {

    public PaymentType paymentType;
    public ShortCreditCard creditCard;
    public PayPalAccount payPalAccount;

    public ProfilePayment() {
    }

    public ProfilePayment(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
}
