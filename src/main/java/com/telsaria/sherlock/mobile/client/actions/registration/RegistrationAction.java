/*
 * Registers a user by phone, with optional name and email, after making sure the Sherbook keys are
 * loaded; a key load failure is rethrown as is and stops registration before any request is sent.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import androidx.annotation.Nullable;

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
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;

public class RegistrationAction extends SecurityRestAction<RegistrationResponse> {

    private String name;
    private String email;
    private String phone;
    private DeviceDto device;

    /**
     * name and email may be null and are sent as given; phone must be non-empty by the time
     * execute runs.
     */
    public RegistrationAction(@Nullable String name,
                              @Nullable String email,
                              String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    public RegistrationResponse execute(RestManager restManager) throws RestError {

        Preconditions.checkNotNull(device);
        Preconditions.checkState(StringUtils.isNotEmpty(phone));

        // Same key guard as the sibling actions: any network error from LoadSherbookApiKeysAction
        // is logged and thrown.
        RestActionResult fetchKeysResult = executeAction(new LoadSherbookApiKeysAction());
        if (fetchKeysResult.networkError != null) {
            Logger.INSTANCE.d("Sherbook api keys fetch error: " +
                    fetchKeysResult.networkError.getClass().getName() + " " +
                    fetchKeysResult.networkError.getMessage());
            throw fetchKeysResult.networkError;
        }

        // createRequest is public, so a subclass can override it to supply a RegistrationRequest
        // subtype that this method then fills.
        RegistrationRequest request = createRequest();
        request.phone = phone;
        request.name = name;
        request.email = email;
        request.device = device;
        // SMS consent is always sent as granted; no constructor argument changes it.
        request.smsConsentGranted = true;

        RegistrationResponse response = restManager
                .getService(RegistrationRestService.class)
                .registration(request);
        // The phone is copied onto the response only when the status is OK; other statuses come
        // back without it.
        if (response.status == ResponseStatus.OK) {
            response.phone = phone;
        }
        return response;
    }

    public RegistrationRequest createRequest() {
        return new RegistrationRequest();
    }
}
