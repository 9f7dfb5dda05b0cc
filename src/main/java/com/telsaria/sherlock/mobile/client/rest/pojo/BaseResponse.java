package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

/**
 * Common part of every server reply: the outcome and a text to show when it is not OK.
 */
public class BaseResponse {
    /**
     * OK unless the server says otherwise, so a reply without "status"
     * and a response built locally with new BaseResponse() both read as success.
     */
    public ResponseStatus status = ResponseStatus.OK;
    public String errorMessage;
}
