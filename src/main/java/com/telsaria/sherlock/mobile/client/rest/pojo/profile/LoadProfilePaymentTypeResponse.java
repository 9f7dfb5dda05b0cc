package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment methods of the profile, put together on the device.
 */
public class LoadProfilePaymentTypeResponse extends BaseResponse {
    public List<ProfilePayment> profilePayments = new ArrayList<>();
    public boolean isMultiplePaymentTypeCCAvailable;
}
