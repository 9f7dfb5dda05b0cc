package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadSurveyResultResponse extends BaseResponse {
}
