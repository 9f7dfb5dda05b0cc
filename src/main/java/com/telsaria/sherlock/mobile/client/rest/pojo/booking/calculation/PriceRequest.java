package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class PriceRequest extends JobRequest {
    public CreditCardDto creditCard;
    public PayPalAccount payPalAccount;
}
