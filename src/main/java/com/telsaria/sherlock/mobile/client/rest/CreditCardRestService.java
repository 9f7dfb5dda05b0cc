package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.CompleteSaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Stored credit cards of the customer.
 */
public interface CreditCardRestService {

    @POST("/creditCard/loadCreditCards")
    LoadCreditCardResponse loadCreditCards(@Body LoadCreditCardRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/creditCard/deleteCreditCard")
    DeleteCreditCardResponse deleteCreditCard(@Body DeleteCreditCardRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/creditCard/loadMasterCardSession")
    MasterCardSessionResponse loadMasterCardSession(@Body CustomerRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/creditCard/saveCreditCard")
    SaveCreditCardResponse saveCreditCard(@Query("lang") String lang,
            @Query("screenHeight") int screenHeight,
            @Query("screenWidth") int screenWidth,
            @Query("offsetFromUtc") int offsetFromUtc,
            @Body SaveCreditCardRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/creditCard/saveEppNewCreditCard")
    SaveCreditCardResponse saveEppNewCreditCard(@Query("lang") String lang,
            @Query("screenHeight") int screenHeight,
            @Query("screenWidth") int screenWidth,
            @Query("offsetFromUtc") int offsetFromUtc,
            @Body SaveCreditCardRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/creditCard/completeSaveCreditCard")
    SaveCreditCardResponse completeSaveCreditCard(@Body CompleteSaveCreditCardRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * The path comes from the server, in the credit card settings (initCreditCardPath), relative to
     * the endpoint and without a leading slash; it is not encoded so that its slashes stay.
     */
    @POST("/{initPath}")
    Init3DSResponse init3DS(@Path(value = "initPath", encode = false) String initPath,
            @Body Init3DSRequest request)
            throws RestNetworkError, RestServerError;
}
