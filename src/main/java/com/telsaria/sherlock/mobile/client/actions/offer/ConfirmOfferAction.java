/*
 * Confirms a job built from an offer, reusing the confirmation flow of its parent but reporting
 * the offer id as the request id.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.UUID;

public class ConfirmOfferAction extends ConfirmJobAction {

    private UUID offerId;

    public ConfirmOfferAction(JobContext job, UUID offerId, JobService service, CustomerType customerType,
                              boolean asap, Date date) {
        super(job, customerType, asap, date);
        this.offerId = offerId;
        // Sets the inherited service field after the parent constructor has run.
        this.service = service;

    }

    @Override
    public UUID getRequestId(JobContext job) {
        return this.offerId;
    }

}
