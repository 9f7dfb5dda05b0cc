package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.ConfirmSurveyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResultResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.SubmitTipsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.TipsRangeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.UnratedBookingResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Rating a finished booking and tipping the driver.
 */
public interface SurveyRestService {

    @POST("/survey/loadSurvey")
    LoadSurveyResponse loadSurvey(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/loadSurveyResult")
    LoadSurveyResultResponse loadSurveyResult(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/loadTipsRange")
    TipsRangeResponse loadTipsRange(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/loadUnratedSurvey")
    UnratedBookingResponse loadUnratedSurvey(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/confirmSurvey")
    BaseResponse confirmSurvey(@Body ConfirmSurveyRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/confirmTips")
    BaseResponse confirmTips(@Body SubmitTipsRequest request)
            throws RestNetworkError, RestServerError;
}
