/*
 * Sends a cancellation request for one booking to BookingRestService and returns the service
 * response with the booking identity attached. Both constructors fill the fields that execute
 * reads. The BookingDetails constructor also keeps the whole entity, so it can come back on the
 * response.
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

import java.util.UUID;

public class CancelBookingAction extends ClientRestAction<CancelBookingResponse> {

    private BookingDetails bookingDetails;
    private UUID bookingId;
    private CustomerType customerType;

    /**
     * Reads id and customerType at once, so bookingDetails must not be null; later changes to the
     * entity's fields do not reach the request.
     */
    public CancelBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        bookingId = bookingDetails.id;
        customerType = bookingDetails.customerType;
    }

    /**
     * Leaves bookingDetails null, so the response carries a null bookingDetails.
     */
    public CancelBookingAction(UUID uuid, CustomerType customerType) {
        bookingId = uuid;
        this.customerType = customerType;
    }

    @Override
    public CancelBookingResponse execute(ClientRestManager clientRestManager) throws RestError {
        CancelBookingRequest cancelBookingRequest = new CancelBookingRequest();
        cancelBookingRequest.customerType = customerType;
        cancelBookingRequest.id = bookingId;
        CancelBookingResponse cancelBookingResponse = clientRestManager.getService(BookingRestService.class).cancelBooking(cancelBookingRequest);
        // A null response is returned as it is; any other response gets the booking identity
        // copied onto it, whatever its status.
        if (cancelBookingResponse != null) {
            cancelBookingResponse.bookingDetails = bookingDetails;
            cancelBookingResponse.bookingId = bookingId;
            cancelBookingResponse.customerType = customerType;
        }
        return cancelBookingResponse;
    }
}
