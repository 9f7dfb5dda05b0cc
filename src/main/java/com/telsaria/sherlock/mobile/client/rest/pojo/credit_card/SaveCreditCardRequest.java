package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class SaveCreditCardRequest extends CustomerRequest {
    public CreditCardDto creditCard;
}
