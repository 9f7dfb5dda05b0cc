package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Map;

public class CompletePaymentRequest extends CustomerRequest {
    public Map<String, String> parameters;
    public String content;
}
