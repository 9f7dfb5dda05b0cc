package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PhoneResponse extends BaseResponse {
    /**
     * Set on the device: the phone the request was for.
     */
    public String phone;
}
