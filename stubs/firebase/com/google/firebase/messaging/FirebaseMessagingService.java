// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), whose pushes come from
// Google's servers through Google Play services. Here the sender starts the app's messaging
// service with an intent, as Play services does: action com.google.firebase.MESSAGING_EVENT with
// the data payload as string extras, or com.google.firebase.messaging.NEW_TOKEN with the token in
// the extra "token".
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's messaging service. Each intent is handled in turn on the service's own
 * background thread; the service stops itself when the last one is done.
 */
public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-messaging");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(() -> {
            try {
                if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    String token = intent.getStringExtra(EXTRA_TOKEN);
                    if (token != null) {
                        onNewToken(token);
                    }
                } else if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    /**
     * Called on a background thread for each push.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Called on a background thread when this installation gets a new registration token.
     */
    public void onNewToken(String token) {
    }
}
