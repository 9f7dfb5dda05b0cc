// Stand-in for Google Play services fused location (com.google.android.gms.location), which needs
// Google Play services on the device. It hands on to android.location.LocationManager.
package com.google.android.gms.location;

/**
 * Which platform providers the device has and which of them are switched on.
 */
public final class LocationSettingsStates {
    private final boolean gpsPresent;
    private final boolean gpsUsable;
    private final boolean networkLocationPresent;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsPresent, boolean gpsUsable, boolean networkLocationPresent,
                           boolean networkLocationUsable) {
        this.gpsPresent = gpsPresent;
        this.gpsUsable = gpsUsable;
        this.networkLocationPresent = networkLocationPresent;
        this.networkLocationUsable = networkLocationUsable;
    }

    /**
     * True when the device has a GPS provider and it is on.
     */
    public boolean isGpsUsable() {
        return gpsPresent && gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationPresent && networkLocationUsable;
    }
}
