package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAllFavouriteAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Favourite, recent and allowed addresses of the logged in customers.
 */
public interface AddressBookRestService {

    @POST("/addressBook/checkJobStopsAvailability")
    JobStopsAvailabilityResponse checkJobStopsAvailability(@Body JobStopsAvailabilityRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/createFavouriteAddress")
    CreateFavouriteAddressResponse createFavouriteAddress(@Body CreateFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/deleteFavouriteAddress")
    CreateFavouriteAddressResponse deleteFavouriteAddress(@Body DeleteFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/editFavouriteAddress")
    EditFavouriteAddressResponse editFavouriteAddress(@Body EditFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/loadAllFavouriteAddresses")
    LoadAllFavouriteAddressListResponse loadAllFavouriteAddresses(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/loadAvailableAddresses")
    LoadAvailableAddressListResponse loadAvailableAddresses(@Body CustomerRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressBook/loadRecentAddresses")
    LoadRecentAddressListResponse loadRecentAddresses(@Body LoadRecentAddressListRequest request)
            throws RestNetworkError, RestServerError;
}
