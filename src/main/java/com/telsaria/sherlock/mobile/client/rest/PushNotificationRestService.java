package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationConfirmRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationTokenRequest;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Push notification token and delivery receipts.
 */
public interface PushNotificationRestService {

    @POST("/pushNotification/setPushToken")
    BaseResponse setPushToken(@Body NotificationTokenRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/pushNotification/confirmPush")
    BaseResponse confirmPush(@Body NotificationConfirmRequest request)
            throws RestNetworkError, RestServerError;
}
