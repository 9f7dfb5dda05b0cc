/*
 * Plain profile data in public fields; notifications is a nested settings object that stays null
 * until someone assigns it.
 */
package com.telsaria.sherlock.mobile.client.dto;

import org.brooth.jeta.inject.Producer;

@Producer
public class ProfileDto {
    public String name;
    public String email;
    public String driverPortalLink;
    public String accountName;
    public boolean registeredDriver;
    public NotificationSettingsDto notifications;
}
