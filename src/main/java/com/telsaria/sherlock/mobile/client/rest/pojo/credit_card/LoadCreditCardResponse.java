package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadCreditCardResponse extends BaseResponse {
    public List<ShortCreditCard> creditCards;
}
