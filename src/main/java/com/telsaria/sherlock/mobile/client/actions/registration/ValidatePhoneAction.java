/*
 * Sends a phone number, expanded through PhoneNumberUtils.getFullNumber, together with device info
 * to the registration service for validation and returns its response; no key load precedes it.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.ValidatePhoneResponse;

public class ValidatePhoneAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public ValidatePhoneAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    /**
     * The narrower ValidatePhoneResponse return is a covariant override of the BaseResponse type
     * argument, so callers holding this class see the specific type.
     */
    @Override
    public ValidatePhoneResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        // Only the outgoing request carries the full number; the phone field keeps the constructor
        // value, which is also what the empty check tests.
        request.phone = PhoneNumberUtils.getFullNumber(phone);

        return restManager.getService(RegistrationRestService.class).validatePhone(request);
    }
}
