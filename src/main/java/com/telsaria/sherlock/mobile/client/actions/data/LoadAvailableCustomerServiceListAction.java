/*
 * Builds the service list response for a job without making a server call itself. It first queries
 * the locally stored available services for the customer type, then wraps them as ServiceItems
 * carrying image data.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import android.content.Context;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadCustomerServiceResponse;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LoadAvailableCustomerServiceListAction extends ClientRestAction<LoadCustomerServiceResponse> {

    @Inject
    protected Context context;

    private CustomerType customerType;
    private JobContext job;

    public LoadAvailableCustomerServiceListAction(CustomerType customerType, JobContext job) {
        this.customerType = customerType;
        this.job = job;
    }

    @Override
    public LoadCustomerServiceResponse execute(ClientRestManager restManager) throws RestError {
        // A fresh response; serviceItems is the only field this method sets on it.
        LoadCustomerServiceResponse response = new LoadCustomerServiceResponse();
        // The prebook filter is on whenever BooleanUtils.isFalse(job.asap) holds, so a non-ASAP
        // job gets no OFFER_SERVICE or ASAP_ONLY services; job must be non-null.
        List<JobService> jobServices = executeAction(new GetAvailableServiceListAction(customerType, BooleanUtils.isFalse(job.asap))); //get available services with their settings
        response.serviceItems = executeAction(new GetServiceItemsAction(jobServices)); //construct serviceItem from this data with image filename

        return response;
    }
}
