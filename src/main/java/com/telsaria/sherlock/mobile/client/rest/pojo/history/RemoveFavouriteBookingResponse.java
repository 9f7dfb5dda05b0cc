package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

/**
 * Outcome of removing a favourite booking on the device.
 */
public class RemoveFavouriteBookingResponse extends BaseResponse {
    public String favouriteName;
}
