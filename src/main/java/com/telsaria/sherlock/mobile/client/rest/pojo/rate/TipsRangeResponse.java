package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class TipsRangeResponse extends BaseResponse {
    public List<TipsDto> tipsRange;
}
