package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Date;

public class ValidatePromoCodeRequest extends CustomerRequest {
    public String code;
    public Date date;
}
