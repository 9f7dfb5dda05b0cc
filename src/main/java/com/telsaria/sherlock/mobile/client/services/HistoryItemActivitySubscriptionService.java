/*
 * Runs two polling loops for one job's history screen on background threads and reports their
 * results as event-bus messages. The job-version loop asks the server for the job's version and
 * loads the full details only when that version differs from the one held in jobVersion. It then
 * publishes JobUpdatedEvent or JobUpdateFailedEvent. The driver-position loop reads the cached
 * booking from the local database, asks for the driver's position, keeps the last passed stop in
 * shared preferences per job and publishes ReceivedDriverPositionEvent. Each loop's init method
 * must run with the screen's Bundle before its start method; stop cancels the loop and a later
 * start subscribes again.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.history.GetDriverDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetJobVersionAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsDbAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;

import java.util.List;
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

public class HistoryItemActivitySubscriptionService {

    /**
     * Fallback delay in seconds between polls, used by both loops when system settings are missing
     * or leave their refresh period null.
     */
    private final int JOB_VERSION_UPDATE_PERIOD = 3;

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Non-null only while the matching loop runs; the start and stop methods use these handles to
     * avoid subscribing twice.
     */
    private Subscription jobVersionSubscription;
    private Subscription driverPositionSubscription;
    /**
     * Built by the init methods and kept so that each start call can subscribe again; nothing is
     * requested until a subscription exists.
     */
    private Observable<RestActionResult<BookingDetailsResponse>> jobVersionObservable;
    private Observable<RestActionResult<DriverPositionResponse>> driverPositionObservable;

    /**
     * Last job version whose details loaded successfully; seeded from the Bundle and advanced on
     * the polling thread inside map.
     */
    private int jobVersion;

    /**
     * Field injection happens here, so prefs and actionExecutor are set before any init or start
     * call uses them.
     */
    public HistoryItemActivitySubscriptionService() {
        MetaHelper.inject(this);
    }

    /**
     * Reads the job id, customer type and starting version from the Bundle; a missing version key
     * gives 0 from getInt, so the first successful check that reports any other version loads the
     * details.
     */
    public void initJobVersionObservable(Bundle bundle) {
        final CustomerType customerType = (CustomerType) bundle.getSerializable("CUSTOMER_TYPE");
        final UUID jobId = (UUID) bundle.getSerializable("MONITOR_SERVICE_JOB_ID");
        jobVersion = bundle.getInt("MONITOR_SERVICE_JOB_VERSION");
        // fromCallable makes one version request per subscription and then completes, which lets
        // repeatWhen resubscribe for the next poll.
        jobVersionObservable = Observable.fromCallable(new Callable<RestActionResult<BookingVersionResponse>>() {
            @Override
            public RestActionResult<BookingVersionResponse> call() {
                GetJobVersionAction getJobVersionAction = new GetJobVersionAction(customerType, jobId);
                return actionExecutor.execute(getJobVersionAction);
            }
        })
            .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                @Override
                public Observable<?> call(Observable<? extends Void> observable) {
                    // The handler runs once per subscription, so the period is read when the loop
                    // starts and a settings change applies only after stop and start. Example:
                    // with no settings the delay is 3 seconds; with jobDetailsRefreshPeriod 10,
                    // each request is followed by a 10 second pause, so one cycle takes the
                    // request time plus 10 seconds.
                    SystemSettings cachedSystemSettings = actionExecutor.execute(new GetSystemSettingsAction());
                    Integer jobDetailsRefreshPeriod = null;
                    if (cachedSystemSettings != null) {
                        jobDetailsRefreshPeriod = cachedSystemSettings.jobDetailsRefreshPeriod;
                    }
                    long jobDetailsRefreshPeriodInSeconds = (jobDetailsRefreshPeriod != null) ?
                        jobDetailsRefreshPeriod : JOB_VERSION_UPDATE_PERIOD;
                    return observable.delay(jobDetailsRefreshPeriodInSeconds, TimeUnit.SECONDS);
                }
            })
            .map(new Func1<RestActionResult<BookingVersionResponse>, RestActionResult<BookingDetailsResponse>>() {
                @Override
                public RestActionResult<BookingDetailsResponse> call(RestActionResult<BookingVersionResponse> action) {
                    // The stored version advances only after a successful details load. Each new
                    // server version therefore triggers details requests until one succeeds.
                    if (action.isSuccessful()
                        && action.value != null && action.value.status == ResponseStatus.OK
                        && action.value.version != jobVersion) {
                        // Example: held version 4, server reports 5; the details are loaded, and
                        // jobVersion becomes 5 only if the details answer is OK, otherwise the
                        // next poll loads them again.
                        LoadJobDetailsAction loadJobDetailsAction = new LoadJobDetailsAction(customerType, jobId);
                        RestActionResult<BookingDetailsResponse> details = actionExecutor.execute(loadJobDetailsAction);
                        if (details != null && details.isSuccessful() && details.value != null
                            && details.value.status == ResponseStatus.OK) {
                            jobVersion = action.value.version;
                        }
                        // The details result is returned even when it failed; doOnNext filters it,
                        // so a failed load publishes no event.
                        return details;
                    }
                    // A successful call whose body reports a non-OK status is announced as a
                    // failure, while transport failures and unchanged versions publish nothing.
                    if (action.isSuccessful() && action.value != null && action.value.status != ResponseStatus.OK) {
                        MetaHelper.bus().publish(new JobUpdateFailedEvent(action.value.status, action.value.errorMessage));
                    }
                    // Null marks a poll with nothing to publish; doOnNext checks for it.
                    return null;
                }
            })
            .subscribeOn(Schedulers.newThread())
            .doOnNext(new Action1<RestActionResult<BookingDetailsResponse>>() {
                @Override
                public void call(RestActionResult<BookingDetailsResponse> result) {
                    // Only an OK details response reaches listeners, carrying the booking from
                    // that response.
                    if (result != null && result.isSuccessful() && result.value != null
                        && result.value.status == ResponseStatus.OK) {
                            MetaHelper.bus().publish(new JobUpdatedEvent(result.value.booking));
                    }
                }
            });
    }

    /**
     * Does nothing if the loop is already running or initJobVersionObservable has not run yet.
     */
    public void startJobVersionSubscription() {
        if (jobVersionSubscription == null && jobVersionObservable != null) {
            jobVersionSubscription = jobVersionObservable
                .delaySubscription(0, TimeUnit.SECONDS)
                .subscribe();
        }
    }

    /**
     * Cancels the loop and clears the handle so that startJobVersionSubscription can subscribe
     * again; jobVersion keeps its last value.
     */
    public void stopJobVersionSubscription() {
        if (jobVersionSubscription != null) {
            jobVersionSubscription.unsubscribe();
            jobVersionSubscription = null;
        }
    }

    /**
     * Null until initDriverPositionObservable runs; each subscriber to the returned observable
     * starts its own polling loop, separate from the one started by
     * startDriverPositionSubscription.
     */
    public Observable<RestActionResult<DriverPositionResponse>> getDriverPositionObservable() {
        return driverPositionObservable;
    }

    /**
     * jobId is shared with the doOnNext step, which uses it as the key for the stored passed stop.
     */
    public void initDriverPositionObservable(Bundle bundle) {
        final UUID jobId = (UUID) bundle.getSerializable("MONITOR_SERVICE_JOB_ID");
        final CustomerType customerType = (CustomerType) bundle.getSerializable("CUSTOMER_TYPE");
        driverPositionObservable = Observable.fromCallable(() -> {
                // The request depends on the booking cached in the local database; with no cached
                // booking the poll emits null and sends no position request.
                BookingDetailsResponse cachedBookingDetailsResponse =
                        actionExecutor.execute(new LoadJobDetailsDbAction(jobId)).value;
                if (cachedBookingDetailsResponse != null && cachedBookingDetailsResponse.booking != null) {
                    UUID passedStopId = null;
                    GetDriverDetailsAction getDriverDetailsAction;
                    // Once the passenger is on board, the request also carries the last passed
                    // stop saved by doOnNext, or null when nothing or a blank string is stored,
                    // plus a true flag.
                    if (cachedBookingDetailsResponse.booking.status == BookingStatus.PASSENGER_ON_BOARD) {
                        String passedStopIdString = prefs.getString("JOB_DRIVER_PASSED_STOP_ID_" + jobId, null);
                        passedStopId = StringUtils.isNotBlank(passedStopIdString) ?
                            UUID.fromString(passedStopIdString) : passedStopId;
                        getDriverDetailsAction = new GetDriverDetailsAction(customerType, jobId, passedStopId, true);
                    } else {
                        getDriverDetailsAction = new GetDriverDetailsAction(customerType, jobId);
                    }
                    return actionExecutor.execute(getDriverDetailsAction);
                }
                return null;
            })
            .repeatWhen(observable -> {
                // Same pattern as the version loop: read once per subscription, using
                // driverPositionRefreshPeriod or 3 seconds when it is absent.
                SystemSettings cachedSystemSettings = actionExecutor.execute(new GetSystemSettingsAction());
                Integer driverPositionRefreshPeriod = null;
                if (cachedSystemSettings != null) {
                    driverPositionRefreshPeriod = cachedSystemSettings.driverPositionRefreshPeriod;
                }
                long driverPositionRefreshPeriodInSeconds = (driverPositionRefreshPeriod != null) ?
                        driverPositionRefreshPeriod : JOB_VERSION_UPDATE_PERIOD;
                return observable.delay(driverPositionRefreshPeriodInSeconds, TimeUnit.SECONDS);
            })
            .subscribeOn(Schedulers.newThread())
            .doOnNext(result -> {
                // Latitude and longitude are checked for null before they are unboxed into the
                // event's double fields.
                if (result != null && result.isSuccessful() && result.value != null
                        && result.value.status == ResponseStatus.OK
                        && result.value.latitude != null && result.value.longitude != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The stored stop is only overwritten here, not cleared, so a response without
                    // passedStop keeps the previous stop for the next request.
                    if (result.value.passedStop != null) {
                        editor.putString("JOB_DRIVER_PASSED_STOP_ID_" + jobId,
                            result.value.passedStop.toString());
                    }
                    editor.apply();
                    MetaHelper.bus().publish(new ReceivedDriverPositionEvent(result.value.latitude,
                        result.value.longitude, result.value.passedStop, result.value.driverRoute));
                }
            });
    }

    /**
     * initDriverPositionObservable must have run first; unlike the version start method, this one
     * does not check the observable for null.
     */
    public void startDriverPositionSubscription() {
        if (driverPositionSubscription == null) {
            driverPositionSubscription = driverPositionObservable
                .delaySubscription(0, TimeUnit.SECONDS)
                .subscribe();
        }
    }

    public void stopDriverPositionSubscription(@Nullable UUID jobId) {
        if (driverPositionSubscription != null) {
            driverPositionSubscription.unsubscribe();
            driverPositionSubscription = null;
            // The saved passed stop is removed only when a running loop is stopped and a jobId is
            // given; stopping an idle loop leaves it in place.
            if (jobId != null) {
                //remove JOB_DRIVER_PASSED_STOP_ID when driver position subscription stopped
                prefs.edit().remove("JOB_DRIVER_PASSED_STOP_ID_" + jobId).apply();
            }
        }
    }

    /**
     * Carries one position fix with the last passed stop and route from the same response; the
     * constructor is private, so only this service creates it.
     */
    public static class ReceivedDriverPositionEvent extends BaseMessage {
        private double latitude;
        private double longitude;
        @Nullable
        private UUID lastPassedStopId;
        @Nullable
        public List<DriverRouteData> driverRoute;

        private ReceivedDriverPositionEvent(double latitude, double longitude, @Nullable UUID lastPassedStopId,
                                            @Nullable List<DriverRouteData> driverRoute) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.lastPassedStopId = lastPassedStopId;
            this.driverRoute = driverRoute;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Nullable
        public UUID getLastPassedStopId() {
            return lastPassedStopId;
        }

        @Nullable
        public List<DriverRouteData> getDriverRoute() {
            return driverRoute;
        }
    }

    /**
     * Holds the non-OK status and the server's error message from a version check.
     */
    public static class JobUpdateFailedEvent extends BaseMessage {
        private ResponseStatus responseStatus;
        private String errorMessage;

        private JobUpdateFailedEvent(ResponseStatus responseStatus, String errorMessage) {
            this.responseStatus = responseStatus;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Published after each successful details load, with the booking from the response.
     */
    public static class JobUpdatedEvent extends BaseMessage {
        private BookingDetails bookingDetails;

        private JobUpdatedEvent(BookingDetails bookingDetails) {
            this.bookingDetails = bookingDetails;
        }

        public BookingDetails getBookingDetails() {
            return bookingDetails;
        }
    }
}
