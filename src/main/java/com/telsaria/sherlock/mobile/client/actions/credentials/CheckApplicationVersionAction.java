/*
 * Asks the credentials REST service whether this application version is accepted, sending only the
 * current device info, and returns the service's response.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;

public class CheckApplicationVersionAction extends SecurityRestAction<ApplicationVersionResponse> {

    public CheckApplicationVersionAction() {
    }

    @Override
    public ApplicationVersionResponse execute(RestManager restManager) throws RestError {
        BaseLoginRequest request = new BaseLoginRequest();
        // Unlike the credential checks, device info is read at execute time and is not
        // null-checked before sending.
        request.device = AppUtils.getDeviceInfo();
        return restManager.getService(CredentialsRestService.class).checkApplicationVersion(request);
    }
}
