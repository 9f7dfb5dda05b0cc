package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePasswordRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangeProfileRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Profile of the retail customer.
 */
public interface ProfileRestService {

    @POST("/profile/loadDetails")
    LoadProfileDetailsResponse loadDetails(@Body LoadProfileDetailsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/saveProfileDetails")
    BaseResponse saveProfileDetails(@Body ChangeProfileRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/changeProfilePassword")
    BaseResponse changeProfilePassword(@Body ChangePasswordRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/changeProfilePhone")
    BaseResponse changeProfilePhone(@Body ChangePhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/removeProfile")
    BaseResponse removeProfile(@Body Object body)
            throws RestNetworkError, RestServerError;
}
