package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

/**
 * Outcome of naming a booking as a favourite on the device.
 */
public class CreateFavouriteBookingResponse extends BaseResponse {
    public String favouriteName;
}
