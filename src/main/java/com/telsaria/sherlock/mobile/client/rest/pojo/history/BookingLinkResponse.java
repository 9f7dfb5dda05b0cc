package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class BookingLinkResponse extends BaseResponse {
    /**
     * Text to share, with the link to follow the booking.
     */
    public String text;
}
