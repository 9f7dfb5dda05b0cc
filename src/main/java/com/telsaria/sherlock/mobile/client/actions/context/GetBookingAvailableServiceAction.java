/*
 * Loads the services available to a customer type and keeps the job's selected service in line
 * with them before returning them as service items. The list comes from
 * GetAvailableServiceListAction, which is told whether the job is not ASAP. Then the action does
 * one of three things: it swaps the current service for the matching list entry, sets the first
 * entry when nothing matches, or clears the service when the list is empty. The same list, even
 * when empty, is finally turned into ServiceItems by GetServiceItemsAction.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetBookingAvailableServiceAction extends Action<List<ServiceItem>> {
    @Inject
    protected Context context;
    private JobContext job;
    private CustomerType customerType;

    public GetBookingAvailableServiceAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    public List<ServiceItem> execute() {
        final List<JobService> jobServices = executeAction(new GetAvailableServiceListAction(customerType, BooleanUtils.isFalse(job.asap)));
        if (ArrayUtils.isNotEmpty(jobServices)) {
            // Matching uses serverEntityId only, so a held service with an id found in the list is
            // replaced by the list's own instance.
            if (job.service != null && containsWithoutCustomerType(jobServices, job.service)) {
                job.service = getService(jobServices, job.service);
            } else {
                executeAction(new SetJobServiceAction(job, jobServices.get(0)));
            }
        } else {
            executeAction(new SetJobServiceAction(job, null));
        }
        return executeAction(new GetServiceItemsAction(jobServices));
    }

    private boolean containsWithoutCustomerType(List<JobService> items, JobService item) {
        for (JobService serviceItem : items) {
            if (serviceItem.serverEntityId.equals(item.serverEntityId)) {
                return true;
            }
        }
        return false;
    }

    private JobService getService(List<JobService> items, JobService item) {
        for (JobService serviceItem : items) {
            if (serviceItem.serverEntityId.equals(item.serverEntityId)) {
                return serviceItem;
            }
        }
        // Falls back to the passed service when no id matches; execute only calls this after
        // containsWithoutCustomerType found a match.
        return item;
    }
}
