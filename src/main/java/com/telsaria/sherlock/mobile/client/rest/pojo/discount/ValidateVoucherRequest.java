package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class ValidateVoucherRequest extends CustomerRequest {
    public String number;
}
