package com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place;

import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class SpecialPlaceTypeResponse extends BaseResponse {
    public List<SpecialPlaceType> types;
}
