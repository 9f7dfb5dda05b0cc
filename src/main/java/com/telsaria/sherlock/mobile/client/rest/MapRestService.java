package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Cars shown on the map.
 */
public interface MapRestService {

    @POST("/map/loadDriversData")
    DriverMapResponse loadDriversData(@Body DriverMapRequest request)
            throws RestNetworkError, RestServerError;
}
