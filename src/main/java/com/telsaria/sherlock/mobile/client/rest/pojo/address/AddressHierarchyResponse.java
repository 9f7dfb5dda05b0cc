package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AddressHierarchyResponse extends BaseResponse {
    public List<Address> addresses;
    /**
     * Ids of addresses removed since the request date.
     */
    public List<UUID> deleted;
    public Date lastUpdateDate;
}
