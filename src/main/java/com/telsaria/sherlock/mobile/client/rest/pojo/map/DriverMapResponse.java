package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class DriverMapResponse extends BaseResponse {
    public List<DriverRouteDto> driverData;
    /**
     * Set on the device: the service the cars were asked for.
     */
    public UUID serviceId;
}
