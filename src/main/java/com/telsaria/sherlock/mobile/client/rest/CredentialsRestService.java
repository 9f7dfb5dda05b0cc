package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Checks made before logging in: credentials and whether this app version is still served.
 */
public interface CredentialsRestService {

    @POST("/credentials/checkAccountCredentials")
    CorporateLoginResponse checkAccountCredentials(@Body CorporateLoginRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/credentials/checkApplicationVersion")
    ApplicationVersionResponse checkApplicationVersion(@Body BaseLoginRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/credentials/checkRetailCredentials")
    BaseResponse checkRetailCredentials(@Body RetailLoginRequest request)
            throws RestNetworkError, RestServerError;
}
