/*
 * Sends a new profile phone number to the server through ProfileRestService and returns the
 * server's BaseResponse directly, with no local state changed on success or failure.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePhoneRequest;

public class ChangeProfilePhoneAction extends SecurityRestAction<BaseResponse> {

    private String phone;

    public ChangeProfilePhoneAction(String phone) {
        this.phone = phone;
    }

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        // A null or empty phone fails with IllegalStateException, so no request is sent; the
        // number's format is not checked here.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));

        ChangePhoneRequest request = new ChangePhoneRequest();
        request.phone = phone;
        ProfileRestService profileRestService = restManager.getService(ProfileRestService.class);
        return profileRestService.changeProfilePhone(request);
    }
}
