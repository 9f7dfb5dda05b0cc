package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class MasterCardSessionResponse extends BaseResponse {
    /**
     * The gateway session id.
     */
    public String id;
    /**
     * Set on the device: the card the session is for.
     */
    public CreditCardDto creditCard;
}
