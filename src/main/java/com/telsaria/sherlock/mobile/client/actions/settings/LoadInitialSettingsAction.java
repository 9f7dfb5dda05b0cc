/*
 * Fetches the initial settings from the settings REST service for a phone number that must be set.
 * It copies that phone onto the response and turns an OK reply that has no settings into an
 * invalid-request reply with a server error message, so callers can rely on the status alone.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;

public class LoadInitialSettingsAction extends SecurityRestAction<InitialSettingsResponse> {

    private String phone;

    public LoadInitialSettingsAction(String phone) {
        this.phone = phone;
    }

    @Override
    public InitialSettingsResponse execute(RestManager restManager) throws RestError {
        // Throws IllegalStateException when phone is null or empty, before any network call is
        // made.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));

        InitialSettingsResponse response = restManager.getService(SettingRestService.class)
                .getInitialSettings(C.MOCK_OBJECT);

        response.phone = phone;

        if (response.status == ResponseStatus.OK) {
            // Without this, an OK reply with no settings would reach callers as a success.
            if (response.initialSettings == null) {
                response.status = ResponseStatus.INVALID_REQUEST;
                response.errorMessage = app.getString(R.string.serverError);
            }
        }

        return response;
    }
}
