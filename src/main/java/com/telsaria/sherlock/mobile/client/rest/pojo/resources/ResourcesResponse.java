package com.telsaria.sherlock.mobile.client.rest.pojo.resources;

import com.telsaria.sherlock.mobile.client.dto.resources.ResourceDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ResourcesResponse extends BaseResponse {
    public List<ResourceDto> resources;
}
