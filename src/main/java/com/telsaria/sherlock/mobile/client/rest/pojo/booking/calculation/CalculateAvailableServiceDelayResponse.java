package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

/**
 * Delay of one service, put together on the device from a delay reply.
 */
public class CalculateAvailableServiceDelayResponse extends BaseResponse {
    public Integer delay;
    public JobService offerService;
    public JobService service;
}
