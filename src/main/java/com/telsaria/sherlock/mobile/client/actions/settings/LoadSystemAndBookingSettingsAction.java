/*
 * Runs the system-settings load and then the booking-settings load for the logged-in customer
 * types, in that order, through executeAction, and ignores their return values. It returns a new
 * empty BaseResponse; @Producer lets the injection scope create this action.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import org.brooth.jeta.inject.Producer;

@Producer
public class LoadSystemAndBookingSettingsAction extends SecurityRestAction<BaseResponse> {

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        executeAction(new LoadSystemSettingsAction());

        executeAction(new LoadBookingSettingsAction(ProfileUtils.getLoginCustomerTypes()));

        return new BaseResponse();
    }
}
