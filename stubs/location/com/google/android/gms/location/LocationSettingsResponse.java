// Stand-in for Google Play services fused location (com.google.android.gms.location), which needs
// Google Play services on the device. It hands on to android.location.LocationManager.
package com.google.android.gms.location;

/**
 * Answer of a satisfied SettingsClient.checkLocationSettings.
 */
public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
