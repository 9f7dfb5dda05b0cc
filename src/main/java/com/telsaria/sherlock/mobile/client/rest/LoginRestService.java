package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Log in and log out; the session lives in a cookie.
 */
public interface LoginRestService {

    @POST("/login/loginAnonymous")
    BaseResponse loginAnonymous(@Body BaseLoginRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/login/loginCorporate")
    CorporateLoginResponse loginCorporate(@Body CorporateLoginRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/login/loginRetail")
    RetailLoginResponse loginRetail(@Body RetailLoginRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/login/logout")
    BaseResponse logout(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;
}
