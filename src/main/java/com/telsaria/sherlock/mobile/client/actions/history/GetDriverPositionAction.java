/*
 * Asks the booking REST service for a job's driver position. It wraps the job ID and customer type
 * in a BookingIdRequest and returns the service's DriverPositionResponse unchanged. Both values
 * are checked with Guava Preconditions first.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.UUID;

public class GetDriverPositionAction extends ClientRestAction<DriverPositionResponse> {

    private UUID jobId;
    private CustomerType customerType;

    public GetDriverPositionAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public DriverPositionResponse execute(ClientRestManager restManager) throws RestError {
        // A null job ID or customer type throws NullPointerException here, before any request
        // object is built or sent.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        BookingIdRequest bookingIdRequest = new BookingIdRequest();
        bookingIdRequest.customerType = customerType;
        bookingIdRequest.id = jobId;

        // The service comes from the rest manager on each call, and a RestError from it propagates
        // out of execute.
        BookingRestService brs = restManager.getService(BookingRestService.class);
        return brs.getDriverPosition(bookingIdRequest);
    }
}
