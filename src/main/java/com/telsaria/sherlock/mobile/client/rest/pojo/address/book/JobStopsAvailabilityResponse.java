package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class JobStopsAvailabilityResponse extends BaseResponse {
    /**
     * Stops of the job that may no longer be booked, empty when all are allowed.
     */
    public List<Stop> stops;
    public String message;
}
