// Stand-in for Google Play services fused location (com.google.android.gms.location), which needs
// Google Play services on the device. It hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Checks the platform location settings against what the requests need.
 */
public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Succeeds with the provider states when the settings meet every request: high accuracy needs
     * GPS on, the other priorities GPS or network location. Otherwise it fails with
     * RESOLUTION_REQUIRED, the user having to change the settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        List<String> providers = locationManager.getAllProviders();
        LocationSettingsStates states = new LocationSettingsStates(
                providers.contains(LocationManager.GPS_PROVIDER),
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                providers.contains(LocationManager.NETWORK_PROVIDER),
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));

        for (LocationRequest locationRequest : request.getLocationRequests()) {
            boolean satisfied = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? states.isGpsUsable()
                    : states.isGpsUsable() || states.isNetworkLocationUsable();
            if (!satisfied) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                        "Location settings do not meet the request")));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse(states));
    }
}
