package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class ValidateDiscountRequest extends JobRequest {
    public CreditCardDto creditCard;
    public PayPalAccount payPalAccount;
}
