// Stand-in for Google Play services fused location (com.google.android.gms.location), which needs
// Google Play services on the device. It hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fuses the platform providers: the last location is the newest fix any enabled provider knows,
 * and updates come from every provider the request's priority allows.
 */
public class FusedLocationProviderClient {

    /**
     * One platform listener per registered callback, shared by all clients as the real service is.
     */
    private static final Map<LocationCallback, LocationListener> listeners = new WeakHashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Completes with null when no enabled provider has a fix, and fails when the location
     * permission is missing.
     */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null
                        || location.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String provider : providersFor(request.getPriority())) {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /**
     * High accuracy uses satellites and the network, the lower priorities the network alone, and
     * no-power only fixes that other apps asked for.
     */
    private List<String> providersFor(int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        wanted.add(priority == LocationRequest.PRIORITY_NO_POWER
                ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER);
        wanted.retainAll(locationManager.getAllProviders());
        return wanted;
    }
}
