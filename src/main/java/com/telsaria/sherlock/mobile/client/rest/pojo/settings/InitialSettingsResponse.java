/*
 * Base response plus a phone string and initial settings; the settings are annotated nullable, so
 * readers must check them.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.settings;

import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class InitialSettingsResponse extends BaseResponse {
    public String phone;
    @Nullable
    public InitialSettingsDto initialSettings;
}
