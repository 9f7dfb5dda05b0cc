/*
 * Requests password recovery for a phone number. After checking the phone and device it runs
 * LoadSherbookApiKeysAction and stops with that action's network error if one is reported.
 * Otherwise it sends the phone and device to the registration service and returns the response
 * with the phone filled in.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;

public class RecoveryPasswordAction extends SecurityRestAction<PhoneResponse> {

    private String phone;
    private DeviceDto device;

    public RecoveryPasswordAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    public PhoneResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        // The keys are loaded, or confirmed fresh within the hour, before the recovery request; on
        // failure the same RestError is rethrown, so the request is never sent.
        RestActionResult fetchKeysResult = executeAction(new LoadSherbookApiKeysAction());
        if (fetchKeysResult.networkError != null) {
            Logger.INSTANCE.d("Sherbook api keys fetch error: " +
                    fetchKeysResult.networkError.getClass().getName() + " " +
                    fetchKeysResult.networkError.getMessage());
            throw fetchKeysResult.networkError;
        }

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        request.phone = phone;

        PhoneResponse response = restManager.getService(RegistrationRestService.class).recoveryPassword(request);
        // The phone is set on the response on the client side, whatever status the service
        // returned.
        response.phone = phone;
        return response;
    }
}
