/*
 * Fetches one booking's details from the server, stores them, and returns the copy re-read by id,
 * then loads the driver's photo when one is set. A non-OK answer or missing booking is replaced by
 * a stub holding only the requested id and customer type, so callers always get a booking unless
 * the whole response is null.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;

import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;

public class LoadJobDetailsAction extends BaseBookingDetailsAction<BookingDetailsResponse> {
    private UUID jobId;
    private CustomerType customerType;

    public LoadJobDetailsAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public BookingDetailsResponse execute(ClientRestManager restManager) throws RestError {
        // A null id fails fast with NullPointerException before any request is sent.
        Preconditions.checkNotNull(jobId);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;
        BookingDetailsResponse response = restManager.getService(BookingRestService.class).loadJobDetails(request);

        // A null response is passed straight through; there is no stub in that case.
        if (response == null) {
            return null;
        }

        if (response.status != ResponseStatus.OK || response.booking == null) {
            // The stub has only id and customerType set, so callers can still identify the booking
            // after a failed or empty answer.
            BookingDetails bookingDetils = new BookingDetails();
            bookingDetils.id = jobId;
            bookingDetils.customerType = customerType;
            response.booking = bookingDetils;

        } else {
            try {
                cascadeCreateOrUpdate(Collections.singletonList(response.booking));
                // Re-reading after the write returns the stored form; if either step throws
                // SQLException, the error is only logged and response.booking keeps the server's
                // copy.
                response.booking = executeAction(new GetBookingDetailsByIdAction(response.booking.id));
            } catch (SQLException e) {
                Logger.INSTANCE.e(e.getMessage(), e);
            }

            if (response.booking.driver != null && response.booking.driver.photoId != null) {
                // The photo load's outcome is not checked and does not change the returned
                // response.
                executeAction(new LoadDriverPhotoAction(response.booking.driver.photoId));
            }
        }

        return response;
    }
}
