/*
 * Runs two independent background polls on RxJava 1: one loads active bookings every 60 seconds
 * and the other checks the agreement policy every 30 seconds. A successful OK response is
 * published on the event bus as UpdateActiveJobsEvent or CheckPolicyAgreementEvent. The
 * constructor injects the ActionExecutor and builds both cold observables, but nothing runs until
 * the matching start method subscribes. Each stop method unsubscribes and clears its handle, so
 * start can be called again. Failed or non-OK results are dropped without any event, and each
 * pause is counted from the moment the previous request completes.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.actions.history.LoadActiveBookingsAction;
import com.telsaria.sherlock.mobile.client.actions.policy.CheckAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseSearchAddressOnMapSubscriptionService {

    /**
     * Seconds to wait after an active-bookings load completes before the next one starts; the
     * timing runs from completion, not at a fixed rate, so a slow request stretches the cycle.
     */
    private static final int ACTIVE_JOBS_PERIOD = 60;
    /**
     * Seconds between agreement-policy checks, measured the same way as ACTIVE_JOBS_PERIOD.
     */
    private static final int POLICY_AGREEMENT_PERIOD = 30;

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Set by start and cleared by stop; start refuses to subscribe while it is non-null, so
     * repeated start calls produce only one polling loop.
     */
    private Subscription activeJobsSubscription;
    /**
     * Cold observable built once in the constructor; each subscribe starts a fresh polling loop,
     * which is why it can be reused after a stop.
     */
    private Observable<RestActionResult<BookingsResponse>> activeJobsObservable;
    /**
     * Same guard role as activeJobsSubscription, for the policy poll.
     */
    private Subscription agreementPolicySubscription;
    private Observable<RestActionResult<PolicyAgreementResponse>> agreementPolicyObservable;

    /**
     * Injection runs first because the callables built next read actionExecutor whenever they
     * execute, and it must be set before any start call.
     */
    public BaseSearchAddressOnMapSubscriptionService() {
        MetaHelper.inject(this);
        initMonitorActiveJobsObservable();
        initMonitorAgreementPolicyObservable();
    }

    /*ACTIVE JOBS*/
    private void initMonitorActiveJobsObservable() {
        // fromCallable defers the blocking action until subscription, emits its single result and
        // then completes.
        activeJobsObservable = Observable.fromCallable(new Callable<RestActionResult<BookingsResponse>>() {
            @Override
            public RestActionResult<BookingsResponse> call() {
                return actionExecutor.execute(new LoadActiveBookingsAction());
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> observable) {
                // repeatWhen receives one notification per completion; delaying it resubscribes
                // the callable after the pause, giving an endless loop. For example, a load that
                // completes at t=0 starts the next load at t=60s.
                return observable.delay(ACTIVE_JOBS_PERIOD, TimeUnit.SECONDS);
            }
        }).subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1<RestActionResult<BookingsResponse>>() {
            // Side effects live in doOnNext because start subscribes without a consumer; the first
            // load runs on a new thread and later ones on the delay's scheduler, so this callback
            // runs off the caller's thread.
            @Override
            public void call(RestActionResult<BookingsResponse> result) {
                // A failed execution publishes nothing, and the loop simply continues after the
                // next pause.
                if (result.isSuccessful()) {
                    BookingsResponse response = result.value;
                    // A null body and any non-OK status are both skipped, so listeners only see
                    // booking lists from OK responses.
                    if (response != null && response.status == ResponseStatus.OK) {
                        MetaHelper.bus().publish(new UpdateActiveJobsEvent(response.bookings));
                    }
                }
            }
        });
    }

    public void startMonitorActiveJobsSubscription() {
        // No-op when already running. delaySubscription(0, SECONDS) hands the subscribe to a
        // scheduler, so the caller returns at once instead of starting the first load itself.
        if (activeJobsSubscription == null && activeJobsObservable != null)
            activeJobsSubscription = activeJobsObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
    }

    public void stopMonitorActiveJobsSubscription() {
        if (activeJobsSubscription != null) {
            // Unsubscribing cancels a pending delay and ends the loop; nulling the handle
            // afterwards lets start subscribe again.
            activeJobsSubscription.unsubscribe();
            activeJobsSubscription = null;
        }
    }

    /**
     * Published after each OK active-bookings poll; it carries the response's booking list as
     * given, and that list is not null-checked before publishing.
     */
    public static class UpdateActiveJobsEvent extends BaseMessage {
        private List<BookingListDto> activeBookings;

        public UpdateActiveJobsEvent(List<BookingListDto> activeBookings) {
            this.activeBookings = activeBookings;
        }

        public List<BookingListDto> getActiveBookings() {
            return activeBookings;
        }
    }

    /*AGREEMENT POLICY*/
    private void initMonitorAgreementPolicyObservable() {
        // Same loop shape as the active-jobs poll, running CheckAgreementPolicyAction with a
        // 30-second pause after each completion.
        agreementPolicyObservable = Observable.fromCallable(new Callable<RestActionResult<PolicyAgreementResponse>>() {
            @Override
            public RestActionResult<PolicyAgreementResponse> call() {
                return actionExecutor.execute(new CheckAgreementPolicyAction());
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> observable) {
                return observable.delay(POLICY_AGREEMENT_PERIOD, TimeUnit.SECONDS);
            }
        }).subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1<RestActionResult<PolicyAgreementResponse>>() {
            @Override
            public void call(RestActionResult<PolicyAgreementResponse> result) {
                if (result.isSuccessful()) {
                    PolicyAgreementResponse policyAgreementResponse = result.value;
                    // Only OK responses reach listeners, and the entire response object is put
                    // into the event rather than selected fields.
                    if (policyAgreementResponse != null && policyAgreementResponse.status == ResponseStatus.OK) {
                        MetaHelper.bus().publish(new CheckPolicyAgreementEvent(policyAgreementResponse));
                    }
                }
            }
        });
    }

    public void startMonitorAgreementPolicyObservable() {
        // Same single-subscription guard and scheduler hand-off as
        // startMonitorActiveJobsSubscription.
        if (agreementPolicySubscription == null && agreementPolicyObservable != null)
            agreementPolicySubscription = agreementPolicyObservable.delaySubscription(0, TimeUnit.SECONDS).subscribe();
    }

    public void stopMonitorAgreementPolicyObservable() {
        if (agreementPolicySubscription != null) {
            agreementPolicySubscription.unsubscribe();
            // Clearing the handle is what allows startMonitorAgreementPolicyObservable to run
            // again later.
            agreementPolicySubscription = null;
        }
    }

    /**
     * Carries the full policy response in a public mutable field.
     */
    public static class CheckPolicyAgreementEvent extends BaseMessage {
        public PolicyAgreementResponse policyAgreementResponse;
        public CheckPolicyAgreementEvent(PolicyAgreementResponse policyAgreementResponse) {
            this.policyAgreementResponse = policyAgreementResponse;
        }
    }

}
