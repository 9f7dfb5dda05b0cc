/*
 * Polls the status of one job offer identified by Bundle extras and publishes every result on the
 * event bus as CheckJobOfferEvent. A one-shot timer separately publishes a DRIVER_NOT_FOUND event
 * 300 seconds after construction. The constructor injects dependencies, builds the cold polling
 * observable and starts the timer immediately, while polling only begins when
 * startJobOfferCheckSubscription is called. The pause between polls comes from booking settings
 * when they define a refresh period, otherwise 3 seconds. stopJobOfferCheckSubscription ends both
 * the poll and the timer, and nothing recreates the timer afterwards.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.actions.offer.CheckOfferAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.JobOfferState;
import com.telsaria.sherlock.mobile.client.dto.offer.JobOfferStatusDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.JobOfferSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookingDetailsSubscriptionService {

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Fallback pause in seconds, used only when booking settings give no jobOfferRefreshPeriod.
     */
    private final int JOB_OFFER_UPDATE_PERIOD = 3;
    /**
     * Seconds counted from construction, not from start, until the timeout event; it is multiplied
     * by 1000L because Timer.schedule takes milliseconds, giving 300,000 ms.
     */
    private final int JOB_OFFER_UPDATE_TIMEOUT = 300;

    private Subscription jobOfferCheckSubscription;
    private Observable<RestActionResult<JobOfferCheckResponse>> jobOfferCheckObservable;
    /**
     * Created in the constructor and cancelled in stop; once it is null it is never recreated.
     */
    private Timer jobOfferTimeoutTimer;

    public BookingDetailsSubscriptionService(final Bundle extras) {
        MetaHelper.inject(this);
        // CUSTOMER_TYPE and JOB_OFFER_ID are read once here and captured by the callbacks below; a
        // missing key yields null.
        final CustomerType customerType = (CustomerType) extras.getSerializable("CUSTOMER_TYPE");
        final UUID offerId = (UUID) extras.getSerializable("JOB_OFFER_ID");

        jobOfferCheckObservable = Observable.fromCallable(new Callable<RestActionResult<JobOfferCheckResponse>>() {

            @Override
            public RestActionResult<JobOfferCheckResponse> call() {
                // SERVICE is re-read from the bundle on every poll, unlike the two keys read in
                // the constructor.
                JobService serializable = (JobService) extras.getSerializable("SERVICE");
                return actionExecutor.execute(new CheckOfferAction(customerType, offerId, serializable));
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> observable) {
                // This function runs once per subscription, not per cycle, so the period chosen at
                // start applies to the whole subscription.
                BookingSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
                // Missing settings at any level fall through to the 3-second default. For example,
                // a refresh period of 10 starts each check 10 seconds after the previous one
                // completed.
                if (settings != null) {
                    JobOfferSettings jobOfferSettings = settings.jobOfferSettings;
                    if (jobOfferSettings != null && jobOfferSettings.jobOfferRefreshPeriod != null) {
                        return observable.delay(jobOfferSettings.jobOfferRefreshPeriod, TimeUnit.SECONDS);
                    }
                }
                return observable.delay(JOB_OFFER_UPDATE_PERIOD, TimeUnit.SECONDS);
            }
        }).subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1<RestActionResult<JobOfferCheckResponse>>() {
                    @Override
                    public void call(RestActionResult<JobOfferCheckResponse> jobOfferCheckResponseRestActionResult) {
                        // A failed execution is reported as DRIVER_NOT_FOUND with null offerId and
                        // service, unlike the timeout event, which includes offerId.
                        if (jobOfferCheckResponseRestActionResult.isSuccessful() == false) {
                            JobOfferStatusDto offerStatus = new JobOfferStatusDto();
                            offerStatus.state = JobOfferState.DRIVER_NOT_FOUND;
                            MetaHelper.bus().publish(new CheckJobOfferEvent(offerStatus, null, null));
                        } else {
                            // A successful result is forwarded with the server's status, offer id
                            // and service. Polling does not stop on any state, so listeners have
                            // to call stop themselves.
                            JobOfferCheckResponse response = jobOfferCheckResponseRestActionResult.value;
                            MetaHelper.bus().publish(new CheckJobOfferEvent(response.offerStatus, response.offerId, response.offerService));
                        }
                    }
                });

        jobOfferTimeoutTimer = new Timer();
        // The timer thread fires regardless of polling, even if start was never called; only
        // stopJobOfferCheckSubscription cancels it.
        jobOfferTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                JobOfferStatusDto offerStatus = new JobOfferStatusDto();
                offerStatus.state = JobOfferState.DRIVER_NOT_FOUND;
                // The timeout event includes offerId but no service.
                MetaHelper.bus().publish(new CheckJobOfferEvent(offerStatus, offerId, null));
            }
        }, JOB_OFFER_UPDATE_TIMEOUT * 1000L);
    }

    public void startJobOfferCheckSubscription() {
        // Guarded so repeated calls make one subscription; delaySubscription(0) hands the
        // subscribe to a scheduler, so the settings lookup and the first check do not run on the
        // caller's thread.
        if (jobOfferCheckSubscription == null && jobOfferCheckObservable != null)
            jobOfferCheckSubscription = jobOfferCheckObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
    }

    public void stopJobOfferCheckSubscription() {
        // Unsubscribing ends the poll loop; clearing the field allows a later start.
        if (jobOfferCheckSubscription != null) {
            jobOfferCheckSubscription.unsubscribe();
            jobOfferCheckSubscription = null;
        }
        if (jobOfferTimeoutTimer != null) {
            // Cancelling also ends the timeout, and since the timer is only created in the
            // constructor, a poll restarted after stop has no timeout.
            jobOfferTimeoutTimer.cancel();
            jobOfferTimeoutTimer = null;
        }
    }

    /**
     * Published for poll results, failed polls and the timeout; offerId and service are null in
     * some of these cases, so listeners must check them.
     */
    public static class CheckJobOfferEvent extends BaseMessage {
        public JobOfferStatusDto offerStatus;
        public UUID offerId;
        public JobService service;

        public CheckJobOfferEvent(JobOfferStatusDto offerStatus, UUID offerId, JobService service) {
            this.offerStatus = offerStatus;
            this.offerId = offerId;
            this.service = service;
        }
    }

}
