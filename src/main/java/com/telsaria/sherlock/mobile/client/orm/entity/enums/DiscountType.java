package com.telsaria.sherlock.mobile.client.orm.entity.enums;

public enum DiscountType {
    PROMO_CODE, VOUCHER, LOYALTY_CARD, REFERRAL_PROGRAM
}
