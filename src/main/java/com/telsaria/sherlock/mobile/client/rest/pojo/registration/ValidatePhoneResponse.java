/*
 * Base response plus one flag telling whether SMS consent is required.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ValidatePhoneResponse extends BaseResponse {
    public boolean smsConsentRequired;
}
