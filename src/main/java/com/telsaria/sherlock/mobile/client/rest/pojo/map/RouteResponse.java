package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class RouteResponse extends BaseResponse {
    public List<CoordinateDto> route;
    public Long distance;
    public Long duration;
    public Long durationInTraffic;
    /**
     * Set on the device when the route was not drawn from this reply.
     */
    public boolean recalculatedLocally;
}
