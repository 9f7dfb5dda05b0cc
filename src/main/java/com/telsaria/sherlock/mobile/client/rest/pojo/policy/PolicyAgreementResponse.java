package com.telsaria.sherlock.mobile.client.rest.pojo.policy;

import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PolicyAgreementResponse extends BaseResponse {
    public Boolean accepted;
    /**
     * Set on the device from the initial settings.
     */
    public InitialSettingsDto initialSettings;
}
