package com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SpecialPlaceHierarchyResponse extends BaseResponse {
    public List<SpecialPlaceType> types;
    public List<UUID> deletedTypes;
    public List<Address> addresses;
    public List<UUID> deleted;
    public Date lastUpdateDate;
}
