package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class JobOfferResponse extends BaseResponse {
    public UUID offerId;
    /**
     * Set on the device: the service that was offered.
     */
    public JobService service;
}
