/*
 * Static producers that expose Android framework objects derived from the Application held by
 * ChinaAppScope, so they can be injected by type. Each get takes the scope and returns one of four
 * things: the Application itself, its default SharedPreferences, its Resources, or a system
 * service looked up by its Context constant and cast. None of these methods caches anything; any
 * reuse depends on the matching producer wrapper.
 */
package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.telsaria.china.utils.SystemUtils;

import org.brooth.jeta.inject.Producer;

public class SystemProviders {

    /**
     * ApplicationProvider and ContextProvider return the same Application object under two types.
     */
    @Producer
    public static class ApplicationProvider {
        public static Application get(ChinaAppScope scope) {
            return scope.getApplication();
        }
    }

    @Producer
    public static class ContextProvider {
        public static Context get(ChinaAppScope scope) {
            return scope.getApplication();
        }
    }

    @Producer
    public static class SharedPreferencesProvider {
        /**
         * Uses the application's default preferences, so every injection point receives the same
         * preferences store.
         */
        public static SharedPreferences get(ChinaAppScope scope) {
            return PreferenceManager.getDefaultSharedPreferences(scope.getApplication());
        }
    }

    @Producer
    public static class ResourcesProvider {
        public static Resources get(ChinaAppScope scope) {
            return scope.getApplication().getResources();
        }
    }

    @Producer
    public static class AudioManagerProvider {
        public static AudioManager get(ChinaAppScope scope) {
            // getSystemService can return null when a service is unavailable, and the cast passes
            // that null through to the injected field.
            return (AudioManager) scope.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Producer
    public static class LocationManagerProvider {
        public static LocationManager get(ChinaAppScope scope) {
            return (LocationManager) scope.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    @Producer
    public static class VibratorProvider {
        public static Vibrator get(ChinaAppScope scope) {
            return (Vibrator) scope.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Producer
    public static class TelephonyManagerProvider {
        public static TelephonyManager get(ChinaAppScope scope) {
            return (TelephonyManager) scope.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    @Producer
    public static class ActivityManagerProvider {
        public static ActivityManager get(ChinaAppScope scope) {
            return (ActivityManager) scope.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    @Producer
    public static class ConnectivityManagerProvider {
        public static ConnectivityManager get(ChinaAppScope scope) {
            return (ConnectivityManager) scope.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    /**
     * Produces the manager and also sets up the app's notification channel through SystemUtils
     * before returning it.
     */
    @Producer
    public static class NotificationManagerProvider {
        public static NotificationManager get(ChinaAppScope scope) {
            NotificationManager service = (NotificationManager) scope.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

            // Channel setup is skipped when the service lookup returns null, and the null is still
            // returned.
            if (service != null) {
                SystemUtils.createNotificationChannel(service);
            }
            return service;
        }
    }


    @Producer
    public static class WindowManagerProvider {
        public static WindowManager get(ChinaAppScope scope) {
            return (WindowManager) scope.getApplication().getSystemService(Context.WINDOW_SERVICE);
        }
    }

}
