/*
 * Holds one consent flag; the no-argument constructor leaves it false, and the other constructor
 * sets it.
 */
package com.telsaria.sherlock.mobile.client.dto;

import org.brooth.jeta.inject.Producer;

@Producer
public class NotificationSettingsDto {
    public boolean consentToWhatsapp;

    public NotificationSettingsDto() {
    }

    public NotificationSettingsDto(boolean consentToWhatsapp) {
        this.consentToWhatsapp = consentToWhatsapp;
    }
}
