package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Map;

public class CompleteSaveCreditCardRequest extends CustomerRequest {
    public Map<String, String> parameters;
    public String content;
}
