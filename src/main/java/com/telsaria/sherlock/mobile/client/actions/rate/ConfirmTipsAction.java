/*
 * Sends a tip amount for a job to the survey REST service and returns the response unchanged,
 * without touching local state. All three constructor values are validated only inside execute, so
 * an action built with a null fails only when run.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.SubmitTipsRequest;

import java.util.UUID;

public class ConfirmTipsAction extends ClientRestAction<BaseResponse> {

    private CustomerType customerType;
    private UUID jobId;
    private PriceField tips;

    public ConfirmTipsAction(CustomerType customerType, UUID jobId, PriceField tips) {
        this.customerType = customerType;
        this.jobId = jobId;
        this.tips = tips;
    }

    @Override
    public BaseResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);
        // Each checkNotNull throws NullPointerException before the request is built, so no call
        // with missing data reaches the server.
        Preconditions.checkNotNull(tips);

        SubmitTipsRequest request = new SubmitTipsRequest();
        request.customerType = customerType;
        // The job id goes into the request's general id field.
        request.id = jobId;
        request.tips = tips;

        return manager.getService(SurveyRestService.class).confirmTips(request);
    }
}
