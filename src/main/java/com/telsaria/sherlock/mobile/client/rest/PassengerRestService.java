package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Contacts and passengers known for the customer.
 */
public interface PassengerRestService {

    @POST("/passenger/loadAvailableContacts")
    LoadAvailableContactsResponse loadAvailableContacts(@Body LoadAvailableContactsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/passenger/loadAvailablePassengers")
    LoadAvailableContactsResponse loadAvailablePassengers(@Body LoadAvailableContactsRequest request)
            throws RestNetworkError, RestServerError;
}
