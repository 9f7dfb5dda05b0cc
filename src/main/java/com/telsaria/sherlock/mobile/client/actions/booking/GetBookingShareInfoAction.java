/*
 * Requests the share link information for one booking. It sends the job id and customer type to
 * the booking service's loadLink call and returns the server's response unchanged, with no status
 * check or local storage.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;

import java.util.UUID;

public class GetBookingShareInfoAction extends ClientRestAction<BookingLinkResponse> {
    private CustomerType customerType;
    private UUID jobId;

    public GetBookingShareInfoAction(UUID jobId, CustomerType customerType) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public BookingLinkResponse execute(ClientRestManager clientRestManager) throws RestError {
        // A null job id fails with NullPointerException before the request is built. A null
        // customer type is not checked and is sent as is.
        Preconditions.checkNotNull(jobId);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;

        return clientRestManager.getService(BookingRestService.class).loadLink(request);
    }
}
