/*
 * Starts job and offer work: confirming or completing a job, making, confirming or cancelling an
 * offer, and finishing a PayPal payment. The confirmJob and makeOffer actions come from an
 * injected factory, so the Jeta metacode must inject this model within a ClientAppScope before
 * either is called. The other actions are constructed directly. Four methods report under the
 * single code C.tasks.CONFIRM_JOB.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.job.CompleteJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.offer.CancelOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.ConfirmOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompletePayPalJobAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class JobActiveModel extends ActiveModel {

    /**
     * Lets the injected scope supply the two actions that need scope-managed construction. In both
     * signatures the boolean comes before the date.
     */
    public interface MetaFactory {
        ConfirmJobAction getConfirmJobAction(JobContext jobContext, CustomerType type, boolean asap, Date scheduledDate);
        MakeOfferAction getMakeOfferAction(JobContext jobContext, JobService jobService, Price price, CustomerType type, boolean asap, Date scheduledDate);
    }

    /**
     * Stays null until inject runs with a ClientAppScope. Calling confirmJob or makeOffer before
     * that throws NullPointerException.
     */
    @Inject protected MetaFactory factory;

    /**
     * completeJob, confirmOffer and completePayPalJob share code C.tasks.CONFIRM_JOB with this
     * method. confirmOffer also reuses the "confirm-job" name, so name and code alone cannot tell
     * these results apart.
     */
    public void confirmJob(JobContext jobContext, CustomerType type, Date scheduledDate, boolean asap) {
        // This method takes scheduledDate before asap, but the factory takes asap first; the
        // arguments are reordered in this call.
        execute(this, new ActiveModelTask<>(factory.getConfirmJobAction(jobContext, type, asap, scheduledDate), "confirm-job", C.tasks.CONFIRM_JOB));
    }

    public void completeJob(HashMap<String, String> paymentDetails, CustomerType customerType) {
        // The second action argument is passed as null. The task is named "complete-job", but its
        // code is C.tasks.CONFIRM_JOB.
        execute(this, new ActiveModelTask<>(new CompleteJobAction(paymentDetails, null, customerType), "complete-job", C.tasks.CONFIRM_JOB));
    }

    public void makeOffer(JobContext jobContext, JobService jobService, Price price, CustomerType customerType, Date scheduledDate, boolean asap) {
        // As in confirmJob, asap is moved ahead of scheduledDate when calling the factory.
        execute(this, new ActiveModelTask<>(factory.getMakeOfferAction(jobContext, jobService, price, customerType, asap, scheduledDate), "make-offer", C.tasks.MAKE_OFFER));
    }

    public void confirmOffer(JobContext jobContext, UUID offerId, JobService offeredService, CustomerType type, Date scheduledDate, boolean asap) {
        execute(this, new ActiveModelTask<>(new ConfirmOfferAction(jobContext, offerId, offeredService, type, asap, scheduledDate), "confirm-job", C.tasks.CONFIRM_JOB));
    }

    public void cancelOffer(CustomerType type, UUID jobId) {
        execute(this, new ActiveModelTask<>(new CancelOfferAction(type, jobId), "cancel-offer", C.tasks.CANCEL_OFFER));
    }

    public void completePayPalJob(PayPalFeedbackDto dto, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CompletePayPalJobAction(dto, customerType),
                "complete-paypal-job",
                C.tasks.CONFIRM_JOB));
    }
}
