/*
 * Fetches the complaint for one job from ComplaintRestService, keyed by job id and customer type,
 * and returns the service response unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ComplaintRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintResponse;

import java.util.UUID;

public class LoadComplaintAction extends ClientRestAction<LoadComplaintResponse> {

    private CustomerType customerType;
    private UUID jobId;

    /**
     * Accepts nulls; they are rejected only when execute runs.
     */
    public LoadComplaintAction(CustomerType customerType, UUID jobId) {
        this.customerType = customerType;
        this.jobId = jobId;
    }

    @Override
    public LoadComplaintResponse execute(ClientRestManager clientRestManager) throws RestError {
        // Both values are checked before the request is built, so a missing one throws
        // NullPointerException without any network call.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(jobId);

        LoadComplaintRequest loadComplaintRequest = new LoadComplaintRequest();
        loadComplaintRequest.customerType = customerType;
        // The job id goes into the request's general id field.
        loadComplaintRequest.id = jobId;
        return clientRestManager.getService(ComplaintRestService.class).loadComplaint(loadComplaintRequest);
    }
}
