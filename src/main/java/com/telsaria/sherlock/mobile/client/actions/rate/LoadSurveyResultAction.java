/*
 * Requests the result of a job's survey from the survey REST service and returns the
 * LoadSurveyResultResponse unchanged. It follows the same steps as LoadSurveyAction and differs
 * only in the service method it calls.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResultResponse;

import java.util.UUID;

public class LoadSurveyResultAction extends ClientRestAction<LoadSurveyResultResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public LoadSurveyResultAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public LoadSurveyResultResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        // A null customer type or job id throws NullPointerException here, before any network
        // call.
        Preconditions.checkNotNull(jobId);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;

        // Nothing is stored locally, so every execute makes a fresh call.
        return manager.getService(SurveyRestService.class).loadSurveyResult(request);
    }
}
