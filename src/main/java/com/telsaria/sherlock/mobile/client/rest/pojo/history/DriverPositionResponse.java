package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class DriverPositionResponse extends BaseResponse {
    public Double latitude;
    public Double longitude;
    public UUID passedStop;
    public List<DriverRouteData> driverRoute;
}
