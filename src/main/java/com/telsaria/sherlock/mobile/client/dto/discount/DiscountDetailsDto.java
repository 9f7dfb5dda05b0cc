package com.telsaria.sherlock.mobile.client.dto.discount;

import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.io.Serializable;

/**
 * A discount the server would not apply, with the reason. Exactly one of the three discounts is
 * set.
 */
public class DiscountDetailsDto implements Serializable {

    public LoyaltyCard loyaltyCard;
    public Voucher voucher;
    public PromoCode promoCode;
    public String reason;
}
