/*
 * Asks the job offer service for the state of an offer and adds locally held data to a successful
 * reply: execute sends the customer type and offer id, then copies the offer id and the given
 * service onto the response when its status is OK.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;

import java.util.UUID;

public class CheckOfferAction extends ClientRestAction<JobOfferCheckResponse> {

    private CustomerType customerType;
    private UUID offerId;
    /**
     * Not part of the request; it is only attached to an OK response as offerService.
     */
    private JobService service;

    public CheckOfferAction(CustomerType customerType, UUID offerId, JobService service) {
        this.customerType = customerType;
        this.offerId = offerId;
        this.service = service;
    }

    @Override
    public JobOfferCheckResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(offerId);

        JobOfferCheckRequest request = new JobOfferCheckRequest();
        request.customerType = customerType;
        request.offerId = offerId;

        JobOfferCheckResponse response = manager.getService(JobOfferRestService.class).checkOffer(request);
        // A null response, or one with any status other than OK, is returned unchanged, so callers
        // see offerId and offerService set only on success.
        if (response != null && response.status == ResponseStatus.OK) {
            response.offerId = offerId;
            response.offerService = service;
        }

        return response;
    }

}
