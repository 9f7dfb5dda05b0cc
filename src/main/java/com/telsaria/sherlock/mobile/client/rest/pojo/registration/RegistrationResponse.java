package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class RegistrationResponse extends BaseResponse {
    /**
     * Set on the device: the phone that was registered.
     */
    public String phone;
}
