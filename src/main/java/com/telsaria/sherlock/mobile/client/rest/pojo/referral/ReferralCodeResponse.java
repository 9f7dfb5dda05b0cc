package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ReferralCodeResponse extends BaseResponse {
    public String message;
    /**
     * Set on the device: the code that was applied.
     */
    public String referralCode;
}
