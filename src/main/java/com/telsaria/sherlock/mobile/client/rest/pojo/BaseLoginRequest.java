package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.DeviceDto;

/**
 * Identifies the device on every login-like request.
 */
public class BaseLoginRequest {
    public DeviceDto device;
}
