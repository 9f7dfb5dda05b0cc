package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadServicesResponse extends BaseResponse {
    public List<JobService> services;
    /**
     * Set on the device: the address the services were asked for.
     */
    public Address searchAddress;
}
