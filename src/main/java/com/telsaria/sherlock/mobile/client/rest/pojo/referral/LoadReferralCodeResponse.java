package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadReferralCodeResponse extends BaseResponse {
    public ReferralCodeDto referralCode;
}
