package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class DetailedBookingsResponse extends BaseResponse {
    public List<BookingDetails> bookings;
    /**
     * The last two are set on the device for the history list.
     */
    public boolean finishPaging;
    public List<BookingDetails> removedBookings;
}
