package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * What a new booking may use: services, payment types, instructions, references, airlines and flights.
 */
public interface BookingDataRestService {

    @POST("/bookingData/bookingStarted")
    BookingStartedResponse bookingStarted(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/checkAvailableService")
    CheckServicesResponse checkAvailableService(@Body LoadServicesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadAvailableServices")
    LoadServicesResponse loadAvailableServices(@Body LoadServicesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadAvailablePaymentTypes")
    LoadPaymentTypesResponse loadAvailablePaymentTypes(@Body LoadPaymentTypesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadSpecialInstructions")
    LoadSpecialInstructionsResponse loadSpecialInstructions(@Body LoadSpecialInstructionsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/checkSpecialInstruction")
    ValidateSpecialInstructionsResponse checkSpecialInstruction(@Body ValidateSpecialInstructionsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/getReferenceSchema")
    ReferenceSchemaResponse getReferenceSchema(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadReferenceOptions")
    ReferenceOptionsResponse loadReferenceOptions(@Body ReferenceOptionsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/checkReference")
    ReferenceValidationResponse checkReference(@Body ReferenceValidationRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadAirlines")
    AirlinesResponse loadAirlines(@Body AirlinesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/bookingData/loadFlightInfo")
    FlightInfoResponse loadFlightInfo(@Body FlightInfoRequest request)
            throws RestNetworkError, RestServerError;
}
