package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ApplicationVersionResponse extends BaseResponse {
    /**
     * Where to get a newer version when the status is APPLICATION_OUTDATED.
     */
    public String applicationLink;
}
