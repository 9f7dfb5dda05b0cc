/*
 * Static helpers that report which runtime permissions are missing and, for location and
 * notifications, launch a dedicated activity to ask for them. The static initializer fills prefs
 * and both activity classes by injection when the class is first used, and the check methods rely
 * on all three. The PERMISSION_REQUESTED_* keys act as once-only markers. When a key is present,
 * its check returns true without asking again, even if the permission is still denied.
 * LocationUtils calls getDeniedLocationPermissions before every location read.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class PermissionsUtils {

    @Inject
    protected static Class<? extends GetLocationPermissionsActivity> getLocationPermissionsActivityClass;

    @Inject
    protected static Class<? extends GetNotificationPermissionsActivity> getNotificaitionPermissionsActivityClass;

    @Inject
    protected static SharedPreferences prefs;

    static {
        // PermissionsUtils_Metacode.injectStatic assigns prefs only for a ChinaAppScope-assignable
        // scope, and the activity classes only for a ClientAppScope-assignable scope.
        MetaHelper.injectStatic(PermissionsUtils.class);
    }

    /**
     * Returns false only when it has just started the permission activity, and true otherwise,
     * including when permissions are denied but the request marker is already stored.
     */
    public static boolean checkLocationPermissions(Activity activity) {
        ArrayList<String> deniedPermissions = getDeniedLocationPermissions(activity);
        // Only the presence of the marker key is checked, never its stored value.
        if (!deniedPermissions.isEmpty() && !prefs.contains("PERMISSION_REQUESTED_LOCATION")) {
            Intent intent = new Intent(activity, getLocationPermissionsActivityClass);
            List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
            // The first login customer type is sent, or null when there are none.
            CustomerType customerType = ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : null;
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("PERMISSIONS_EXTRA", deniedPermissions);
            // Request code C.requests.PERMISSION_LOCATION identifies this result in
            // onActivityResult.
            activity.startActivityForResult(intent, C.requests.PERMISSION_LOCATION);
            // Passing 0 for both animations disables the activity transition.
            activity.overridePendingTransition(0, 0);
            return false;
        }
        return true;
    }



    /**
     * Always returns a new list, with fine location before coarse location. For example, with fine
     * denied and coarse granted the result is [ACCESS_FINE_LOCATION], and when both are granted it
     * is empty.
     */
    @NonNull
    public static ArrayList<String> getDeniedLocationPermissions(Context context) {
        ArrayList<String> permissions = Lists.newArrayList();
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return permissions;
    }

    /**
     * Same flow as location, but it passes a single permission string and uses request code
     * C.requests.PERMISSION_NOTIFICATION.
     */
    public static boolean checkNotificationPermission(Activity activity) {
        String permission = getDeniedNotificationPermission(activity);
        // Below Android 13 the denied permission is always null, so this check always returns true
        // there.
        if (permission != null && !prefs.contains("PERMISSION_REQUESTED_NOTIFICATION")) {
            Intent intent = new Intent(activity, getNotificaitionPermissionsActivityClass);
            List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
            CustomerType customerType = ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : null;
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("PERMISSIONS_EXTRA", permission);
            activity.startActivityForResult(intent, C.requests.PERMISSION_NOTIFICATION);
            activity.overridePendingTransition(0, 0);
            return false;
        }
        return true;
    }

    /**
     * A null result means either that the permission is granted or that the device is below
     * Android 13 (TIRAMISU), where notifications need no runtime permission.
     */
    public static String getDeniedNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isPermissionGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                return Manifest.permission.POST_NOTIFICATIONS;
            }
        }
        return null;
    }

    /**
     * No version check is made here; READ_CONTACTS is checked on every device.
     */
    public static String getDeniedReadContactsPermission(Activity activity) {
        if (!isPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
            return Manifest.permission.READ_CONTACTS;
        }
        return null;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when the array is non-empty and every entry is granted. For example,
     * [GRANTED, DENIED] gives false, and an empty array also gives false.
     */
    public static boolean isPermissionGranted(@NonNull int[] grantResults) {
        boolean permissionGranted = true;
        for (int res : grantResults) {
            permissionGranted = permissionGranted && res == PackageManager.PERMISSION_GRANTED;
        }
        return grantResults.length > 0 && permissionGranted;
    }

}
