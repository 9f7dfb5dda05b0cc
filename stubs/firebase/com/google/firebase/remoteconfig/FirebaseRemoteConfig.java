// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), whose values live in a
// Firebase project in the cloud. The stand-in's "server" is this machine: the published template
// is every Java system property named firebase.remoteconfig.<key>, read at each fetch. The app
// sets no defaults, so with no such property a key reads as "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's configuration: values fetched from the template, made active by activate, read with
 * getString. Fetches closer together than the minimum fetch interval reuse the last fetched
 * template.
 */
public class FirebaseRemoteConfig {
    private static final String TEMPLATE_PROPERTY_PREFIX = "firebase.remoteconfig.";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /**
     * Fetches run here, off the caller's thread, as network requests would.
     */
    private final Executor worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private boolean fetchedActivated;
    private long lastFetchMillis = -1;
    private Map<String, String> active = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Fetches the template unless the last fetch is younger than the minimum interval, then
     * activates it. The result is true when values not yet active were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                fetch();
                result.setResult(activate());
            } catch (RuntimeException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    /**
     * The active value, or "" for a key the active template lacks.
     */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    /**
     * Forgets the active and fetched values, the settings and the time of the last fetch.
     */
    public synchronized Task<Void> reset() {
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        fetched = null;
        fetchedActivated = false;
        lastFetchMillis = -1;
        active = Collections.emptyMap();
        return Tasks.forResult(null);
    }

    private synchronized void fetch() {
        long now = System.currentTimeMillis();
        if (fetched != null && lastFetchMillis >= 0
                && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return;
        }
        Map<String, String> template = new HashMap<>();
        Properties properties = System.getProperties();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(TEMPLATE_PROPERTY_PREFIX)) {
                template.put(name.substring(TEMPLATE_PROPERTY_PREFIX.length()), properties.getProperty(name));
            }
        }
        fetched = template;
        fetchedActivated = false;
        lastFetchMillis = now;
    }

    private synchronized boolean activate() {
        if (fetched == null || fetchedActivated) {
            return false;
        }
        active = Collections.unmodifiableMap(fetched);
        fetchedActivated = true;
        return true;
    }
}
