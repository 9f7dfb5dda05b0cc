/*
 * Builds a driver-details request for one job and sends it through the booking REST service taken
 * from the client rest manager. The service's response is returned unchanged. The two-argument
 * constructor leaves lastPassedStop null and loadPassedStop false. The four-argument constructor
 * delegates to it and then sets both.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.UUID;

public class GetDriverDetailsAction extends ClientRestAction<DriverPositionResponse> {

    private UUID jobId;
    @Nullable
    private UUID lastPassedStop = null;
    private boolean loadPassedStop = false;
    private CustomerType customerType;

    public GetDriverDetailsAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    /**
     * lastPassedStop may be null here and is sent as is; only the job ID and customer type are
     * checked in execute.
     */
    public GetDriverDetailsAction(CustomerType customerType, UUID jobId, @Nullable UUID lastPassedStop, boolean loadPassedStop) {
        this(customerType, jobId);
        this.lastPassedStop = lastPassedStop;
        this.loadPassedStop = loadPassedStop;
    }

    @Override
    public DriverPositionResponse execute(ClientRestManager restManager) throws RestError {
        // Guava throws NullPointerException here before any request is built, so a missing job ID
        // or customer type means no call is made.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(customerType);

        DriverPositionRequest request = new DriverPositionRequest();
        request.customerType = customerType;
        request.id = jobId;
        request.lastPassedStop = lastPassedStop;
        request.loadPassedStop = loadPassedStop;

        // The service is looked up on every execution, and a RestError from the call propagates to
        // the caller.
        BookingRestService brs = restManager.getService(BookingRestService.class);
        return brs.getDriverDetails(request);
    }
}
