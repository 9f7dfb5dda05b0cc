package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;

public class PhoneRequest extends BaseLoginRequest {
    public String phone;
}
