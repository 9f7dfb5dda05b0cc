package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

/**
 * Describes this device and app build to the server on login and registration requests.
 */
public class DeviceDto implements Serializable {

    public String deviceId;
    public String imei;
    public String osVersion;
    public String fingerprint;
    public String appId;
    public String appVersion;
    public int screenWidth;
    public int screenHeight;
}
