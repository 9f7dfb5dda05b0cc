package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class SavePayPalAccountResponse extends BaseResponse {
    /**
     * Where to continue when the status is REDIRECT_REQUIRED.
     */
    public RedirectDto redirectInfo;
}
