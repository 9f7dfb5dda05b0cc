/*
 * Fetches the survey for a job from the survey REST service and returns the server's
 * LoadSurveyResponse unchanged. The customer type and job id given to the constructor are checked
 * for null only when execute runs. They are then copied into a BookingIdRequest, the same request
 * shape the survey-result and tips-range actions send.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;

import java.util.UUID;

public class LoadSurveyAction extends ClientRestAction<LoadSurveyResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public LoadSurveyAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public LoadSurveyResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        // The job id fills the request's id field, and no other identifier is sent.
        request.id = jobId;

        return manager.getService(SurveyRestService.class).loadSurvey(request);
    }
}
