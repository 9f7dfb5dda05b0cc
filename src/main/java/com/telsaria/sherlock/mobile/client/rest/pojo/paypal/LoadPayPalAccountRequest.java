package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoadPayPalAccountRequest extends CustomerDataRequest {
    public UUID amendJobId;
}
