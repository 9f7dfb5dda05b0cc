package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class RetailLoginResponse extends BaseResponse {
    /**
     * Sent back in the "token" header of later requests.
     */
    public UUID token;
}
