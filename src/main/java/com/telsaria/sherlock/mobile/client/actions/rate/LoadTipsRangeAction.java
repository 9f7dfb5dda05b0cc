/*
 * Asks the survey REST service for the tip range of a job and returns the TipsRangeResponse
 * unchanged. Both constructor values are null-checked in execute before the BookingIdRequest is
 * built.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.TipsRangeResponse;

import java.util.UUID;

public class LoadTipsRangeAction extends ClientRestAction<TipsRangeResponse> {

    private CustomerType customerType;
    private UUID jobId;

    public LoadTipsRangeAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public TipsRangeResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);

        BookingIdRequest request = new BookingIdRequest();
        request.customerType = customerType;
        request.id = jobId;

        // The response is passed straight back without being cached, so each execute calls the
        // server again.
        return manager.getService(SurveyRestService.class).loadTipsRange(request);
    }
}
