package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.dto.offer.JobOfferStatusDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class JobOfferCheckResponse extends BaseResponse {
    public JobOfferStatusDto offerStatus;
    /**
     * Set on the device: the offer that was checked and its service.
     */
    public UUID offerId;
    public JobService offerService;
}
