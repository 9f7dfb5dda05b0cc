/*
 * Returns the device's last known location to callers, either once through a Callback or
 * repeatedly through an RxJava Observable. Both paths first ask PermissionsUtils which location
 * permissions are denied. They then ask the Play services settings client whether GPS is usable
 * for a high-accuracy request, and only then read the fused provider's last location. The two Play
 * services clients are created lazily and guarded by one static monitor. The constructor fills app
 * and prefs by injection, and every method reads them.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.app.App;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Instances are handed out by LocationUtils_Metacode.MetaProducerImpl, which creates one lazily
 * per producer object and then keeps returning it.
 */
@Producer
public class LocationUtils {
    @Inject
    protected Application app;
    @Inject
    protected SharedPreferences prefs;

    /**
     * Volatile is required for the double-checked locking in the getters, so that another thread
     * never sees a half-published client.
     */
    private volatile FusedLocationProviderClient locationProviderClient;
    private volatile SettingsClient settingsClient;

    /**
     * Static, so it is shared by every instance and guards the creation of both client fields.
     */
    private static final Object monitor = new Object();

    /**
     * onError carries no cause, so callers cannot tell a denied permission from a disabled GPS or
     * a failed task.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError();
    }

    /**
     * Injection runs before any method can be called. LocationUtils_Metacode.inject assigns app
     * and prefs only for a scope assignable to ChinaAppScope, and for any other scope they remain
     * null.
     */
    public LocationUtils() {
        MetaHelper.inject(this);
    }

    private FusedLocationProviderClient getLocationProviderClient() {
        if (locationProviderClient == null) {
            synchronized (monitor) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a client.
                if (locationProviderClient == null) {
                    locationProviderClient = LocationServices.getFusedLocationProviderClient(app);
                }
            }
        }
        return locationProviderClient;
    }

    private SettingsClient getSettingsClient() {
        if (settingsClient == null) {
            synchronized (monitor) {
                if (settingsClient == null) {
                    settingsClient = LocationServices.getSettingsClient(app);
                }
            }
        }
        return settingsClient;
    }

    /**
     * Reports onError when a permission is denied, when the settings check fails, when GPS is not
     * usable, or when the location task fails. The location itself is passed through unchecked, so
     * onSuccess may receive null when no last location is known.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation(Callback<Location> callback) {
        final List<String> permissions = PermissionsUtils.getDeniedLocationPermissions(app);
        // Fine or coarse location being denied ends the call at once, before any Play services
        // work is started.
        if (ArrayUtils.isNotEmpty(permissions)) {
            callback.onError();
            return;
        }
        // The request only describes the accuracy needed for the settings check; no location
        // updates are ever requested with it.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        getSettingsClient().checkLocationSettings(settingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Network-only location is not enough: without usable GPS the caller gets
                        // onError.
                        if (locationSettingsResponse.getLocationSettingsStates().isGpsUsable()) {

                            getLocationProviderClient().getLastLocation()
                                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(final Location location) {

                                            callback.onSuccess(location);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    callback.onError();
                                }
                            });

                        } else {
                            callback.onError();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        callback.onError();
                    }
                });
    }

    /**
     * Each subscription runs one check-and-read cycle that emits at most one location and then
     * completes, and repeatWhen starts the next cycle after a delay. The stream therefore keeps
     * polling until the subscriber unsubscribes.
     */
    @SuppressLint("MissingPermission")
    public Observable<Location> createShowPassengerLocationObservable(Callback<Location> callback) {
        return Observable
                .create((Observable.OnSubscribe<Location>) subscriber -> {
                    final List<String> permissions = PermissionsUtils.getDeniedLocationPermissions(app);
                    // A denied permission only completes the cycle without calling
                    // callback.onError, so polling carries on and tries again after the next
                    // delay.
                    if (ArrayUtils.isNotEmpty(permissions)) {
                        subscriber.onCompleted();
                        return;
                    }
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                            .build();

                    getSettingsClient().checkLocationSettings(settingsRequest)
                            .addOnSuccessListener(locationSettingsResponse -> {
                                // All six conditions must hold. The app object must be an App
                                // whose lifecycle is at least STARTED, and the user must be logged
                                // in. The server flag must be true, and the local key must exist
                                // with a value that does not count as false.
                                if (locationSettingsResponse.getLocationSettingsStates().isGpsUsable() &&
                                        ((App) app).getCurrentLifecycleState().isAtLeast(Lifecycle.State.STARTED) &&
                                        prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false) &&
                                        ProfileUtils.checkAlreadyLogin() &&
                                        prefs.contains("SHOW_PASSENGER_LOCATION_LOCAL") &&
                                        !BooleanUtils.isFalse(prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", false))) {
                                    getLocationProviderClient().getLastLocation()
                                            .addOnSuccessListener(location -> {
                                                // A null location skips onNext, but onCompleted
                                                // still runs so that repeatWhen schedules the next
                                                // cycle.
                                                if (location != null) {
                                                    subscriber.onNext(location);
                                                }
                                                subscriber.onCompleted();
                                            })
                                            .addOnFailureListener(e -> subscriber.onCompleted());
                                } else {
                                    // This is the only branch that reports onError to the
                                    // callback. Completion is still needed here to keep the
                                    // polling loop alive.
                                    callback.onError();
                                    subscriber.onCompleted();
                                }
                            })
                            .addOnFailureListener(e -> subscriber.onCompleted());
                })
                .repeatWhen(completed -> {
                    // The preferences are read again at each completion, so a changed interval
                    // takes effect from the next wait.
                    boolean generalShow = prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false);
                    int interval = prefs.getInt("SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER", 10);
                    // With the server flag true and an interval of 30, the wait is 30 s. An
                    // interval of 3, or a flag of false, falls back to 10 s.
                    return completed.delay(generalShow && interval >= 5 ? interval : 10, TimeUnit.SECONDS);
                }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .doOnNext(callback::onSuccess);
    }
}
