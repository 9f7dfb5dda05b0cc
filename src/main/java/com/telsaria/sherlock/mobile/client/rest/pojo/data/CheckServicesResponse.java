package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class CheckServicesResponse extends BaseResponse {
    public boolean available;
    /**
     * Set on the device: what was checked.
     */
    public Address address;
    public CustomerType customerType;
}
