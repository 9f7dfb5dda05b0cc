/*
 * Tags Crashlytics reports with a device identifier, using the stored DEVICE_ID preference and
 * falling back to the Android ANDROID_ID when that is blank. The shared preferences are injected
 * statically when the class loads, so the static init can run before any instance exists.
 */
package com.telsaria.sherlock.mobile.client.app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class AnalyticsManager {

    @Inject
    protected static SharedPreferences prefs;

    static{
        MetaHelper.injectStatic(AnalyticsManager.class);
    }

    public AnalyticsManager(){
        MetaHelper.inject(this);
    }

    public static void init(Context context) {
        String deviceId = prefs.getString("DEVICE_ID", "");
        // isBlank also covers the empty default returned when DEVICE_ID was never saved.
        if (StringUtils.isBlank(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        FirebaseCrashlytics.getInstance().setUserId(deviceId);
    }
}
