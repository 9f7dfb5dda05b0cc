package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ValidateDiscountResponse extends BaseResponse {
}
