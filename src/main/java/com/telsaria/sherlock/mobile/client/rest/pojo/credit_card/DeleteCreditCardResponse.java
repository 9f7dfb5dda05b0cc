package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class DeleteCreditCardResponse extends BaseResponse {
    /**
     * Set on the device: the card that was deleted.
     */
    public ShortCreditCard creditCard;
}
