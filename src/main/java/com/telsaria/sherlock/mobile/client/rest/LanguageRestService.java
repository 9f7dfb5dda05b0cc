package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.language.SetLanguageRequest;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Language the server answers and notifies in.
 */
public interface LanguageRestService {

    @POST("/language/setLanguage")
    BaseResponse setLanguage(@Body SetLanguageRequest request)
            throws RestNetworkError, RestServerError;
}
