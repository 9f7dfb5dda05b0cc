package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.UpdatePassengerPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.ArchiveBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedArchiveBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.CompletePaymentRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Calculating, confirming and following bookings.
 */
public interface BookingRestService {

    @POST("/booking/calculateDelay")
    DelayResponse calculateDelay(@Body DelayRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/calculateArrivalDelay")
    ArrivalDelayResponse calculateArrivalDelay(@Body DelayRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/calculateJourneyTime")
    JourneyTimeResponse calculateJourneyTime(@Body JourneyTimeRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/calculatePrebookLimit")
    PrebookLimitResponse calculatePrebookLimit(@Body PrebookLimitRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/calculatePrice")
    PriceResponse calculatePrice(@Body PriceRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/calculateRoute")
    RouteResponse calculateRoute(@Body RouteRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * The locale and screen size let the server lay out a payment page it may redirect to.
     */
    @POST("/booking/confirmJob")
    ConfirmJobResponse confirmJob(@Query("lang") String lang,
            @Query("screenHeight") int screenHeight,
            @Query("screenWidth") int screenWidth,
            @Query("offsetFromUtc") int offsetFromUtc,
            @Body ConfirmJobRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/completeJob")
    ConfirmJobResponse completeJob(@Body CompletePaymentRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/cancelBooking")
    CancelBookingResponse cancelBooking(@Body CancelBookingRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/getCancellationCharge")
    CancelBookingResponse getCancellationCharge(@Body CancelBookingRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/getDriverDetails")
    DriverPositionResponse getDriverDetails(@Body DriverPositionRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/getDriverPosition")
    DriverPositionResponse getDriverPosition(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/getJobVersion")
    BookingVersionResponse getJobVersion(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/loadJobDetails")
    BookingDetailsResponse loadJobDetails(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/loadLink")
    BookingLinkResponse loadLink(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/loadActiveBookings")
    BookingsResponse loadActiveBookings(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/loadDetailedActiveBookings")
    DetailedBookingsResponse loadDetailedActiveBookings(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/loadFullJobsHistory")
    DetailedArchiveBookingsResponse loadFullJobsHistory(@Body ArchiveBookingsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/hideBooking")
    HideBookingResponse hideBooking(@Body HideBookingsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/booking/updatePassengerPosition")
    BaseResponse updatePassengerPosition(@Body UpdatePassengerPositionRequest request)
            throws RestNetworkError, RestServerError;
}
