package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Streaming;

/**
 * Images the server provides, such as service pictures.
 */
public interface ResourcesRestService {

    @POST("/resources/getResources")
    ResourcesResponse getResources(@Body ResourcesRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * The image itself is the body, read as a stream.
     */
    @Streaming
    @GET("/resources/loadResources/{imageId}")
    Response loadResources(@Path("imageId") String imageId)
            throws RestNetworkError, RestServerError;
}
