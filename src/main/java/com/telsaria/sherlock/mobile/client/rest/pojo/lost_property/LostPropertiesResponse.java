package com.telsaria.sherlock.mobile.client.rest.pojo.lost_property;

import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LostPropertiesResponse extends BaseResponse {
    public List<LostPropertyDto> properties;
}
