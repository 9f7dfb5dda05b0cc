// Stand-in for Google Play services fused location (com.google.android.gms.location), which needs
// Google Play services on the device. It hands on to android.location.LocationManager.
package com.google.android.gms.location;

/**
 * Receives the fixes of FusedLocationProviderClient.requestLocationUpdates on the given looper.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
