/*
 * Logs in without credentials by sending the device info. On an OK response it marks the anonymous
 * login in plain preferences and loads required data for the anonymous customer type.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import org.brooth.jeta.inject.Inject;

public class LoginAnonymousAction extends BaseLoginAction<BaseResponse> {
    @Inject
    protected SharedPreferences prefs;
	/**
	 * Device info is taken once when the action is created, not when execute runs.
	 */
	private DeviceDto device = AppUtils.getDeviceInfo();


    public LoginAnonymousAction() {
	}

	@Override
	public BaseResponse execute(RestManager restManager) throws RestError {
		Preconditions.checkNotNull(device);

		BaseLoginRequest request = new BaseLoginRequest();
		request.device = device;

		LoginRestService service = restManager.getService(LoginRestService.class);
		BaseResponse response = service.loginAnonymous(request);

		if (response.status == ResponseStatus.OK) {
			prefs.edit().putBoolean("LOGGED_IN_ANONYMOUS", true).apply();

            // The result of loadRequiredData is ignored. The returned status is always the login
            // response's own, even if data loading hits an invalid request.
            loadRequiredData(CustomerType.ANONYMOUS);
        }

		return response;
	}

}
