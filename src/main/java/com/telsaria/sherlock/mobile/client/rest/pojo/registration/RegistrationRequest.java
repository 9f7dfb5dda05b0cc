/*
 * Adds a name, phone, email and SMS consent flag to the base login request fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;

public class RegistrationRequest extends BaseLoginRequest {
    public String name;
    public String phone;
    public String email;
    public boolean smsConsentGranted;
}
