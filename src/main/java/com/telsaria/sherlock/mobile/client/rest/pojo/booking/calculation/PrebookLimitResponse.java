package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PrebookLimitResponse extends BaseResponse {
}
