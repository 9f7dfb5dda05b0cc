package com.telsaria.sherlock.mobile.client.rest.pojo.referral;

public class ReferralCodeRequest {
    public String referralCode;
}
