// Stand-in for GooglePlayServicesUtil of play-services-base. The real class checks that the Google
// Play services app is installed and signed by Google; here the services the app uses (maps and
// fused location) are the stand-ins in stubs/, which run inside the app's own process.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Availability of the services the app needs, and the dialog that explains a missing one.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * The maps and location stand-ins need nothing installed, so they are available to any
     * context that has a location service to hand on to.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS
                : ConnectionResult.SERVICE_MISSING;
    }

    /**
     * A dialog saying why the services can't be used, or null for a code that needs none. Its
     * button closes it; the request code is kept for the caller's result handling.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ")")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .create();
    }
}
