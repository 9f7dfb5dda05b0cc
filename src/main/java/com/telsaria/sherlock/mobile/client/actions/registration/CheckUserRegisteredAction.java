/*
 * Asks the registration service whether a phone number is already registered, sending the number
 * with device info taken when the action is created; unlike the other registration actions it does
 * not load the Sherbook keys first.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;

public class CheckUserRegisteredAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public CheckUserRegisteredAction(String phone) {
        this.phone = phone;
        // Device info is read once here, so every later execute sends this snapshot rather than
        // fresh values.
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        // An empty phone fails with IllegalStateException before any request is built.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        request.phone = phone;

        return restManager.getService(RegistrationRestService.class).checkUserRegistered(request);
    }
}
