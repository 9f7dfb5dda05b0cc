package com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation;

import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

public class CancelBookingRequest extends BookingIdRequest {
}
