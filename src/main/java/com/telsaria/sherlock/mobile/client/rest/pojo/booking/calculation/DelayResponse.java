package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class DelayResponse extends BaseResponse {
    /**
     * Minutes until a car can be at the pickup.
     */
    public Integer delay;
    /**
     * Service that can be offered instead when the pickup area is locked.
     */
    public JobService offerService;
}
