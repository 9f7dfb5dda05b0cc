package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Addresses a corporate customer is restricted to, cached on the device.
 */
public class LoadAvailableAddressListResponse extends BaseResponse {
    public List<RecentAddress> book;
    public List<CustomerAddressDto> airports;
    public List<CustomerAddressDto> trains;
    public List<CustomerAddressDto> ships;
    /**
     * When the device cached this reply. -1, the value of a new instance, means
     * there are no restrictions and nothing is to be loaded.
     */
    public long createTs = -1;
}
