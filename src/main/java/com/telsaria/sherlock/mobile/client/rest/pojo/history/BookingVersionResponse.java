package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class BookingVersionResponse extends BaseResponse {
    public int version;
}
