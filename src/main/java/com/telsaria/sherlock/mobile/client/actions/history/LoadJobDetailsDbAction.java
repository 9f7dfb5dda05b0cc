/*
 * Builds a BookingDetailsResponse from GetBookingDetailsByIdAction for the given id, with no REST
 * call for the booking itself, and triggers a driver photo load when the booking has a driver with
 * a photo id.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;

import java.util.UUID;

public class LoadJobDetailsDbAction extends ClientRestAction<BookingDetailsResponse> {
    private UUID jobId;

    public LoadJobDetailsDbAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    public BookingDetailsResponse execute(ClientRestManager restManager) throws RestError {
        Preconditions.checkNotNull(jobId);

        BookingDetailsResponse response = new BookingDetailsResponse();
        // booking may be null when no booking is found; the null checks below then skip the photo
        // load and the response is returned with a null booking.
        response.booking = executeAction(new GetBookingDetailsByIdAction(jobId));

        if (response.booking != null && response.booking.driver != null && response.booking.driver.photoId != null) {
            executeAction(new LoadDriverPhotoAction(response.booking.driver.photoId));
        }

        return response;
    }
}
