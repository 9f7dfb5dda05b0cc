package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Country calling codes listed on the device.
 */
public class LoadPhoneCountryCodesResponse extends BaseResponse {
    public List<PhoneCountryCode> phoneCountryCodes;
}
