package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.ReferralCodeStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * The customer's referral code with its usage statistics. subject and message are the texts
 * offered when the code is shared.
 */
public class ReferralCodeDto implements Serializable {

    public String code;
    public ReferralCodeStatus status;
    public String subject;
    public String message;
    public Date expirationDate;
    public int maxUsageCount;
    public int usageCount;
    public int receivedVouchersCount;
}
