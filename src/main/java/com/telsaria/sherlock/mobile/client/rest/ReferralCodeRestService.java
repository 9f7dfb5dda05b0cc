package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Referral program: the own code and applying someone else's.
 */
public interface ReferralCodeRestService {

    @POST("/referralCode/loadReferralCode")
    LoadReferralCodeResponse loadReferralCode(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/referralCode/checkReferralCode")
    BaseResponse checkReferralCode(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/referralCode/applyReferralCode")
    ReferralCodeResponse applyReferralCode(@Body ReferralCodeRequest request)
            throws RestNetworkError, RestServerError;
}
