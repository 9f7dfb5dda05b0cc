/*
 * Registers a push notification token for a customer type with the push notification service,
 * building a token request in execute and returning the service's base response.
 */
package com.telsaria.sherlock.mobile.client.actions.notification;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.PushNotificationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationTokenRequest;

public class SetPushNotificationTokenAction extends SecurityRestAction<BaseResponse> {

    private CustomerType customerType;
    private String token;

    public SetPushNotificationTokenAction(CustomerType customerType, String token) {
        this.customerType = customerType;
        this.token = token;
    }

    @Override
    public BaseResponse execute(RestManager manager) throws RestError {
        // Only the customer type is required: a null customer type throws NullPointerException
        // before the call, while the token is sent as given, even when null or empty.
        Preconditions.checkNotNull(customerType);

        NotificationTokenRequest request = new NotificationTokenRequest();
        request.customerType = customerType;
        request.token = token;

        return manager.getService(PushNotificationRestService.class).setPushToken(request);
    }
}
