package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.CreateComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Complaints about a booking.
 */
public interface ComplaintRestService {

    @POST("/complaint/createComplaint")
    BaseResponse createComplaint(@Body CreateComplaintRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/complaint/loadComplaint")
    LoadComplaintResponse loadComplaint(@Body LoadComplaintRequest request)
            throws RestNetworkError, RestServerError;
}
