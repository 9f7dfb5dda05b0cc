package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadProfileDetailsResponse extends BaseResponse {
    public ProfileDto profile;
}
