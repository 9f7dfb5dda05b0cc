package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCancelRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Offers of a job to drivers before it is confirmed.
 */
public interface JobOfferRestService {

    @POST("/jobOffer/makeOffer")
    JobOfferResponse makeOffer(@Body JobOfferRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/jobOffer/checkOffer")
    JobOfferCheckResponse checkOffer(@Body JobOfferCheckRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/jobOffer/cancelOffer")
    BaseResponse cancelOffer(@Body JobOfferCancelRequest request)
            throws RestNetworkError, RestServerError;
}
