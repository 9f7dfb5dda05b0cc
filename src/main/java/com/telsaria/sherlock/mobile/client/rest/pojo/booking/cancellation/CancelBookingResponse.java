package com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation;

import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class CancelBookingResponse extends BaseResponse {
    /**
     * COA when a charge applies, errorMessage then holds its text.
     */
    public CancellationType type;
    /**
     * The last three are set on the device from the request.
     */
    public BookingDetails bookingDetails;
    public UUID bookingId;
    public CustomerType customerType;
}
