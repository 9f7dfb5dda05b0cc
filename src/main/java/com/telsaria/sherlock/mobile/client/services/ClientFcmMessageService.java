/*
 * Extends the shared FCM message service so that each push token it is asked to send is registered
 * with the server once per logged-in customer type, using the injected ActionExecutor.
 */
package com.telsaria.sherlock.mobile.client.services;

import androidx.annotation.NonNull;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.sherlock.mobile.client.actions.notification.SetPushNotificationTokenAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.jeta.inject.Inject;

public class ClientFcmMessageService extends FcmMessageService {

    @Inject
    protected ActionExecutor actionExecutor;

    @Override
    public void sendTokenToServer(String token) {
        // Each customer type gets its own request; when no type is logged in, nothing is sent.
        for (CustomerType customerType: ProfileUtils.getLoginCustomerTypes()) {
            actionExecutor.execute(new SetPushNotificationTokenAction(customerType, token));
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Delegates unchanged to the base class.
        super.onNewToken(token);
    }

}
