/*
 * Fetches a booking's version from the server: execute checks that both the job id and the
 * customer type were given, copies them into a BookingIdRequest and passes that request to the
 * getJobVersion call of the BookingRestService obtained from the supplied ClientRestManager.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;

import java.util.UUID;

public class GetJobVersionAction extends ClientRestAction<BookingVersionResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public GetJobVersionAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public BookingVersionResponse execute(ClientRestManager clientRestManager) throws RestError {
        // Both checks run before any request is built, so a null id or type fails here with a
        // NullPointerException and no call reaches the server.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;

        return clientRestManager.getService(BookingRestService.class).getJobVersion(request);
    }

}
