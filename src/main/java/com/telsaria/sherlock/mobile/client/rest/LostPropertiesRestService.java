package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.AddLostPropertyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.EditLostPropertyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertyRequest;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Things left in a car, reported per booking.
 */
public interface LostPropertiesRestService {

    @POST("/lostProperties/loadLostProperties")
    LostPropertiesResponse loadLostProperties(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/lostProperties/addLostProperty")
    BaseResponse addLostProperty(@Body AddLostPropertyRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/lostProperties/editLostProperty")
    BaseResponse editLostProperty(@Body EditLostPropertyRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/lostProperties/deleteLostProperty")
    BaseResponse deleteLostProperty(@Body LostPropertyRequest request)
            throws RestNetworkError, RestServerError;
}
