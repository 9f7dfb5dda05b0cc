package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoadCreditCardRequest extends CustomerDataRequest {
    public UUID amendJobId;
}
