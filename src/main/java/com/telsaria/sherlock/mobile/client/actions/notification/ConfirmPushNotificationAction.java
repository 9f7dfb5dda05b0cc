/*
 * Sends a confirmation for a received push message to the push notification service: execute
 * requires a non-empty message id, wraps it in a confirm request and returns the service's base
 * response.
 */
package com.telsaria.sherlock.mobile.client.actions.notification;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.PushNotificationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationConfirmRequest;

public class ConfirmPushNotificationAction extends SecurityRestAction<BaseResponse> {

    private String pushMessageId;

    public ConfirmPushNotificationAction(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    @Override
    public BaseResponse execute(RestManager manager) throws RestError {
        // Checked in execute rather than in the constructor, so a null or empty id fails with
        // IllegalStateException before any request is built.
        Preconditions.checkState(StringUtils.isNotEmpty(pushMessageId));

        NotificationConfirmRequest request = new NotificationConfirmRequest();
        request.pushMessageId = pushMessageId;

        return manager.getService(PushNotificationRestService.class).confirmPush(request);
    }

}
