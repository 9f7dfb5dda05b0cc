package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class HideBookingResponse extends BaseResponse {
    /**
     * Set on the device: number of the hidden booking.
     */
    public String number;
}
