/*
 * Cancels a job offer: execute checks that a customer type and offer id were given, packs both
 * into a cancel request and returns the base response from the job offer service.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCancelRequest;

import java.util.UUID;

public class CancelOfferAction extends ClientRestAction<BaseResponse> {

    private CustomerType customerType;
    private UUID offerId;

    /**
     * The constructor stores its arguments unchecked, and validation waits until execute.
     */
    public CancelOfferAction(CustomerType customerType, UUID offerId) {
        this.customerType = customerType;
        this.offerId = offerId;
    }

    @Override
    public BaseResponse execute(ClientRestManager manager) throws RestError {
        // Both checks throw NullPointerException on a missing value, so no request reaches the
        // service without a customer type and an offer id.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(offerId);

        JobOfferCancelRequest request = new JobOfferCancelRequest();
        request.customerType = customerType;
        request.offerId = offerId;

        return manager.getService(JobOfferRestService.class).cancelOffer(request);
    }
}
