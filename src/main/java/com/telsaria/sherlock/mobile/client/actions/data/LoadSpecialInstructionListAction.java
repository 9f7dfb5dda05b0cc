/*
 * Fetches the special instructions offered for a job service from the booking-data REST service.
 * amendJobId is forwarded alongside the service, and may be null.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;

import java.util.UUID;

public class LoadSpecialInstructionListAction extends ClientRestAction<LoadSpecialInstructionsResponse> {

    private JobService service;
    private UUID amendJobId;

    public LoadSpecialInstructionListAction(JobService service, UUID amendJobId) {
        this.service = service;
        this.amendJobId = amendJobId;
    }

    @Override
    public LoadSpecialInstructionsResponse execute(ClientRestManager restManager) throws RestError {
        // With no service, no request is sent and execute returns null instead of a response.
        // Callers have to handle that null result.
        if (service == null) return null;

        LoadSpecialInstructionsRequest request = new LoadSpecialInstructionsRequest();
        request.service = service;
        request.amendJobId = amendJobId;
        return restManager.getService(BookingDataRestService.class).loadSpecialInstructions(request);
    }
}
