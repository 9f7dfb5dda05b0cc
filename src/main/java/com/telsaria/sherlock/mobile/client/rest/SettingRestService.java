package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.SystemSettingsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Settings the server gives the app before and after login.
 */
public interface SettingRestService {

    @POST("/setting/getInitialSettings")
    InitialSettingsResponse getInitialSettings(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/setting/getSystemSettings")
    SystemSettingsResponse getSystemSettings(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/setting/getBookingSettings")
    BookingSettingsResponse getBookingSettings(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;
}
