/*
 * Asks the registration service to place a call to a phone number. It first loads or reuses the
 * Sherbook keys through LoadSherbookApiKeysAction and fails with that action's network error if
 * the load does not succeed.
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
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;

public class RequestCallAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public RequestCallAction(String phone) {
        this.phone = phone;
        // The device snapshot is taken at construction, not when execute runs.
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {

        // An empty phone throws IllegalStateException and a null device NullPointerException, both
        // before the key load starts.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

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

        // The service response is returned unchanged, without the phone set on it as
        // RecoveryPasswordAction does.
        return restManager.getService(RegistrationRestService.class).requestCall(request);
    }
}
