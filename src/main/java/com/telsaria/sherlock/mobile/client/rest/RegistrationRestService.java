/*
 * Declares the Retrofit endpoints for signing up, checking whether a phone is registered,
 * recovering a password, requesting a callback and validating a phone. Each is a blocking POST
 * with a request object as its body. The new, password and password/callback paths are the ones
 * ClientOkHttpClientInterceptor signs with the X-API-Key header; check and phone/validate contain
 * none of those substrings and go unsigned.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.ValidatePhoneResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface RegistrationRestService {

    /**
     * Each call blocks until a response arrives and reports failure through the checked
     * RestNetworkError or RestServerError.
     */
    @POST("/registration/new")
    RegistrationResponse registration(@Body RegistrationRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/check")
    BaseResponse checkUserRegistered(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/password")
    PhoneResponse recoveryPassword(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/password/callback")
    BaseResponse requestCall(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/phone/validate")
    ValidatePhoneResponse validatePhone(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;
}
