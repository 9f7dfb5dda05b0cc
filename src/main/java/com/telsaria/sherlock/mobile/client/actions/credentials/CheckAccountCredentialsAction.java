/*
 * Sends account login credentials with device info to the credentials REST service and returns its
 * corporate login response. Device info is captured when the action is built. execute then checks
 * its inputs, builds the request and calls the service obtained from the RestManager.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.List;

public class CheckAccountCredentialsAction extends SecurityRestAction<CorporateLoginResponse> {
    /**
     * Read once when the action is created, not each time execute runs.
     */
    protected DeviceDto device = AppUtils.getDeviceInfo();
    protected List<AuthFieldValue> authentication;

    public CheckAccountCredentialsAction(List<AuthFieldValue> authentication) {
        this.authentication = authentication;
    }

    @Override
    public CorporateLoginResponse execute(RestManager restManager) throws RestError {
        // These checks fail before any request is built: a null device throws NullPointerException
        // and an empty authentication list throws IllegalStateException.
        Preconditions.checkNotNull(device);
        Preconditions.checkState(ArrayUtils.isNotEmpty(authentication));
        CorporateLoginRequest request = new CorporateLoginRequest();
        request.authentication = authentication;
        request.device = device;
        // A RestError from the service is not caught here and reaches the caller.
        return restManager.getService(CredentialsRestService.class).checkAccountCredentials(request);
    }
}
