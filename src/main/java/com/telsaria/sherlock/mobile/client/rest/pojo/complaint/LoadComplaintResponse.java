package com.telsaria.sherlock.mobile.client.rest.pojo.complaint;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadComplaintResponse extends BaseResponse {
}
