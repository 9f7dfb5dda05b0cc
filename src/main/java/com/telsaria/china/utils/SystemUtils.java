/*
 * System helpers: completing a Location through reflection, reading an asset file as text, and
 * creating the default notification channel. A static initializer asks Jeta to inject the static
 * Resources field, and createNotificationChannel relies on that field for the channel name.
 */
package com.telsaria.china.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.brooth.jeta.inject.Inject;

/**
 * <p/>
 * Utility methods for working with system things
 */
public class SystemUtils {

    /**
     * This is the notification channel id; it is fixed, so repeated calls address the same
     * channel.
     */
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "controller chat messages channel";

    static {
        // This runs when the class loads, before any static method. The resources field below must
        // stay without an initializer, or that initializer would run after this block and
        // overwrite the injected value.
        MetaHelper.injectStatic(SystemUtils.class);
    }

    @Inject protected static Resources resources;

    public static void makeCompleteLocation(Location location) {
        try {
            // getMethod throws NoSuchMethodException rather than returning null. Any exception
            // from the lookup or the call is logged as a warning and not rethrown.
            Method method = Location.class.getMethod("makeComplete");
            if (method != null) {
                method.invoke(location);
            }
        } catch (Exception e) {
            Log.w(SystemUtils.class.getSimpleName(), "makeCompleteLocation failed. " + e.getMessage());
        }
    }


    /**
     * The method appends "\n" after every line that readLine returns, so "\r\n" endings become
     * "\n" and the result always ends with a newline when the file is not empty. The reader uses
     * the platform default charset, which is UTF-8 on Android. If open() fails, input is still
     * null and the IOException passes to the caller.
     */
    public static String readFileFromAssets(Context context, String filename) throws IOException {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(filename);
            input = new BufferedReader(new InputStreamReader(fIn));
            String line = null;
            while ((line = input.readLine()) != null) {
                returnString.append(line).append("\n");
            }
        } finally {
            if (input != null) {
                // Closing the BufferedReader also closes the wrapped asset stream.
                input.close();
            }
        }
        return returnString.toString();
    }

    /**
     * Below API 26 this method does nothing.
     */
    public static void createNotificationChannel(NotificationManager notificationManager) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // This needs the static resources field, which the class initializer injects.
            String name = resources.getString(R.string.app_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
