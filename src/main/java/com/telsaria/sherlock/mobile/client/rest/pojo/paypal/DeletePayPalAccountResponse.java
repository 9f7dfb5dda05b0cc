package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class DeletePayPalAccountResponse extends BaseResponse {
    /**
     * Set on the device: the account that was deleted.
     */
    public PayPalAccount account;
}
