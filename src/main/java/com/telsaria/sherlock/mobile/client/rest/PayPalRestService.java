package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * PayPal accounts and payments.
 */
public interface PayPalRestService {

    @POST("/payPal/saveAccount")
    SavePayPalAccountResponse saveAccount(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/payPal/completeAccountCreation")
    PayPalResponse completeAccountCreation(@Body PayPalFeedbackRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/payPal/completePayment")
    ConfirmJobResponse completePayment(@Body PayPalFeedbackRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/payPal/deleteAccount")
    DeletePayPalAccountResponse deleteAccount(@Body DeletePayPalAccountRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/payPal/loadPayPalAccounts")
    LoadPayPalAccountResponse loadPayPalAccounts(@Body LoadPayPalAccountRequest request)
            throws RestNetworkError, RestServerError;
}
