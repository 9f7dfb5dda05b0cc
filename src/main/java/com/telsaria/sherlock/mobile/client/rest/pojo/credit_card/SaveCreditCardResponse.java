package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class SaveCreditCardResponse extends BaseResponse {
    public CreditCardDto creditCard;
    /**
     * Where to continue when the status is REDIRECT_REQUIRED.
     */
    public RedirectDto redirectInfo;
}
