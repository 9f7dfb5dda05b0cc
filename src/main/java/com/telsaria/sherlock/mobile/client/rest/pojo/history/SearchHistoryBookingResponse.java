package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Stored bookings that match a search on the device.
 */
public class SearchHistoryBookingResponse extends BaseResponse {
    public List<BookingDetails> bookings;
}
