package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Streaming;

/**
 * Signatures collected on delivery.
 */
public interface DeliverySignatureRestService {

    /**
     * The image itself is the body, read as a stream.
     */
    @Streaming
    @GET("/deliverySignature/loadSignature/{imageId}")
    Response loadSignature(@Path("imageId") String imageId)
            throws RestNetworkError, RestServerError;
}
