/*
 * Asks BookingRestService what cancelling a booking would cost and returns its
 * CancelBookingResponse. The request has the same shape as one for a real cancellation. The fields
 * and constructors match the cancel action. The only difference is that the booking identity goes
 * onto the response only when the service reports success.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.cancellation;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class GetCancellationChargeAction extends ClientRestAction<CancelBookingResponse> {

    private BookingDetails bookingDetails;
    private UUID bookingId;
    private CustomerType customerType;

    /**
     * Reads from bookingDetails at once, so passing null throws NullPointerException here rather
     * than in execute.
     */
    public GetCancellationChargeAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        bookingId = bookingDetails.id;
        customerType = bookingDetails.customerType;
    }

    public GetCancellationChargeAction(UUID uuid, CustomerType customerType) {
        bookingId = uuid;
        this.customerType = customerType;
    }

    @Override
    public CancelBookingResponse execute(ClientRestManager clientRestManager) throws RestError {
        CancelBookingRequest cancelBookingRequest = new CancelBookingRequest();
        cancelBookingRequest.customerType = customerType;
        cancelBookingRequest.id = bookingId;
        CancelBookingResponse cancelBookingResponse = clientRestManager.getService(BookingRestService.class).getCancellationCharge(cancelBookingRequest);
        // Only a non-null response with status OK gets bookingDetails, bookingId and customerType
        // copied onto it. Any other status comes back with those fields as the service returned
        // them, so callers should check status before reading them.
        if (cancelBookingResponse != null && cancelBookingResponse.status == ResponseStatus.OK){
            cancelBookingResponse.bookingDetails = bookingDetails;
            cancelBookingResponse.bookingId = bookingId;
            cancelBookingResponse.customerType = customerType;
        }
        return cancelBookingResponse;
    }
}
