// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), whose registration
// tokens come from Google's servers. Here the token is made on the device, once per app process.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * The app's registration for pushes. The first getToken makes a random token and, like the real
 * service, tells the app's messaging services about it with a NEW_TOKEN intent.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String current;
        boolean created = false;
        synchronized (this) {
            if (token == null) {
                byte[] bytes = new byte[48];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                created = true;
            }
            current = token;
        }
        if (created) {
            announce(current);
        }
        return Tasks.forResult(current);
    }

    /**
     * Starts each service of this app that takes MESSAGING_EVENT with the new token.
     */
    private static void announce(String token) {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(query, 0)) {
            app.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(info.serviceInfo.packageName, info.serviceInfo.name)
                    .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        }
    }
}
