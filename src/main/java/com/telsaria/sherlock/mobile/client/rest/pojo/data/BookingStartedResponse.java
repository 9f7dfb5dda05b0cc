package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class BookingStartedResponse extends BaseResponse {
    public UUID requestId;
}
