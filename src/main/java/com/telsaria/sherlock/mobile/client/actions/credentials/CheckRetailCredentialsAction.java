/*
 * Checks a retail phone number and password against the credentials REST service. It sends them
 * together with device info captured when the action is built and returns the base response.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;

public class CheckRetailCredentialsAction extends SecurityRestAction<BaseResponse> {

    private DeviceDto device = AppUtils.getDeviceInfo();
    private String phone;
    private String password;

    public CheckRetailCredentialsAction(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        // Each check throws before any network call: NullPointerException for a missing device,
        // and IllegalStateException for an empty phone or password.
        Preconditions.checkNotNull(device);
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkState(StringUtils.isNotEmpty(password));
        RetailLoginRequest request = new RetailLoginRequest();
        request.device = device;
        request.phone = phone;
        request.password = password;
        // A RestError raised by the service is not caught and passes through to the caller.
        return restManager.getService(CredentialsRestService.class).checkRetailCredentials(request);
    }
}
