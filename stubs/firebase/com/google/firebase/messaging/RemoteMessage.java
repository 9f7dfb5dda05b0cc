// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), whose pushes come from
// Google's servers through Google Play services. Here a push is an intent to the app's messaging
// service; see FirebaseMessagingService.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One push. Its data payload is every string extra of the delivering intent.
 */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    values.put(key, (String) value);
                }
            }
        }
        this.data = Collections.unmodifiableMap(values);
    }

    public Map<String, String> getData() {
        return data;
    }
}
