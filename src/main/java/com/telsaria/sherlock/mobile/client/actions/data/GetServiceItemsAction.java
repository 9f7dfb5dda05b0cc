/*
 * Turns a list of job services into display items, pairing each service with the image file
 * descriptor found for its server entity id. The output keeps the input order with one item per
 * service. An empty or null input gives an empty list rather than null.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.ArrayList;
import java.util.List;

public class GetServiceItemsAction extends Action<List<ServiceItem>> {
    private List<JobService> jobServices;

    public GetServiceItemsAction(List<JobService> jobServices) {
        this.jobServices = jobServices;
    }

    @Override
    public List<ServiceItem> execute() {
        List<ServiceItem> serviceItems = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(jobServices)) {
            for (JobService service : jobServices) {
                ServiceItem serviceItem = new ServiceItem();
                serviceItem.service = service;
                // Defaults to true; only a descriptor with a non-null showCustomBackground
                // overrides it, and when no descriptor is found the filename stays unset.
                serviceItem.showCustomBackground = true;

                // Runs as a nested action, one lookup per service.
                FileDescriptor imageFileDescriptor = executeAction(new GetFileDescriptorByEntityIdAction(service.serverEntityId));
                if (imageFileDescriptor != null) {
                    serviceItem.filename = imageFileDescriptor.fileName;
                    if (imageFileDescriptor.showCustomBackground != null) {
                        serviceItem.showCustomBackground = imageFileDescriptor.showCustomBackground;
                    }
                }
                serviceItems.add(serviceItem);
            }
        }
        return serviceItems;
    }
}
