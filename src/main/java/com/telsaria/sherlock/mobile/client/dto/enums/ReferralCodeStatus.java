package com.telsaria.sherlock.mobile.client.dto.enums;

public enum ReferralCodeStatus {
    ACTIVE, BANNED, EXPIRED
}
