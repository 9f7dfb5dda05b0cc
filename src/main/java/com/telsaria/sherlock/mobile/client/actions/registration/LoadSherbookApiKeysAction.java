/*
 * Copies two Sherbook keys from Firebase Remote Config into encrypted shared preferences, along
 * with the time they were stored, and skips the fetch while both keys exist and are under an hour
 * old. execute turns the asynchronous fetchAndActivate task into a blocking call: it clears
 * fetchDone, then registers success, failure and cancel listeners. Each listener either stores the
 * keys or records an error, then calls fetchFinished, and execute waits on monitor until one of
 * them has run. Every failure reaches the caller as RestNetworkError.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.brooth.jeta.inject.Inject;

/**
 * Экшен обновляет ключи доступа к сервису Sherbook из облака Firebase Remote Config
 * Ключи сохраняются в зашифрованный хранилище и становятся доступны доступны приожению.
 * Ключи будут обновляться не чаще 1 раза в час.
 */
public class LoadSherbookApiKeysAction extends SecurityRestAction<BaseResponse> {

    /**
     * Both injected fields are set by MetaHelper.inject in the constructor and stay null if the
     * scope is not ChinaAppScope.
     */
    @Inject
    protected ConnectivityManager connectivityManager;
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    /**
     * Guards fetchDone; the thread in execute waits on it and the listeners notify it.
     */
    final Object monitor = new Object();
    /**
     * Set by fetchFinished under monitor, so a result that arrives before the wait starts is kept.
     */
    private boolean fetchDone;

    public LoadSherbookApiKeysAction() {
        MetaHelper.inject(this);
    }

    @Override
    public BaseResponse execute(RestManager manager) throws RestError {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With nothing stored the last fetch reads -1, so the logged elapsed time is roughly the
        // current epoch in seconds.
        Logger.INSTANCE.d("Sherbook api keys fetch. Last fetch at:" +
                getLastFetchMillis() + "ms elapsed:" + getLastFetchElapsedSeconds() + "s");

        // Checked before the freshness test, so an offline device fails even when fresh keys are
        // already stored.
        if (!isNetworkConnected()) {
            throw new RestNetworkError("Network unavailable");
        }

        // If the api keys have already been pulled and the updated period not yet expired
        // we skip fetch Remote Config
        if (isSherbookApiKeyExists() && getLastFetchMillis() != -1 && getLastFetchElapsedSeconds() < 3600) {
            // Example: keys stored 1,800,000 ms ago give 1800 s, under 3600, so this empty
            // response returns without contacting Firebase.
            return new BaseResponse();
        }

        AtomicReference<RestNetworkError> fetchError = new AtomicReference<>(null);
        synchronized (monitor) {
            // Cleared so that a true value left by an earlier run on this instance cannot end the
            // wait early.
            fetchDone = false;
        }

        // Load new api keys from Firebase Remote Config cloud
        remoteConfig.fetchAndActivate()
                .addOnSuccessListener(aBoolean -> {
                    String sherbookPublicKey = remoteConfig.getString("sherbook_public_key");
                    String sherbookApiKey = remoteConfig.getString("sherbook_authentication_token");

                    // A false activation flag from fetchAndActivate counts as failure even when
                    // both keys are non-empty.
                    boolean isKeysValid = aBoolean && StringUtils.isNotEmpty(sherbookPublicKey) && StringUtils.isNotEmpty(sherbookApiKey);

                    Logger.INSTANCE.d("Sherbook api keys fetch result: success" + ", " +
                            "activated(" + aBoolean + ")" + ", " +
                            "keys valid(" + isKeysValid + ")");

                    if (isKeysValid) {
                        updatePrefs();
                        fetchFinished();
                    } else {
                        fetchError.set(new RestNetworkError(aBoolean ?
                                "Remote Config fetched empty values" : "Remote Config values not activated"));
                        fetchFinished();
                    }
                }).addOnFailureListener(e -> {
            Logger.INSTANCE.d("Sherbook api keys fetch result: failure" + ", " +
                    "excp(" + e.getClass().getName() + " " + e.getMessage() + ")");
            fetchError.set(new RestNetworkError(e.getMessage()));
            fetchFinished();
        }).addOnCanceledListener(() -> {
            Logger.INSTANCE.d("Sherbook api keys fetch result: cancelled");
            fetchError.set(new RestNetworkError("Remote Config fetch cancelled"));
            fetchFinished();
        });

        // Blocks the calling thread until the success, failure or cancel listener calls
        // fetchFinished, or the thread is interrupted.
        waitFetchResult();

        // waitFetchResult restores the interrupt flag; a fetch that completes after this point is
        // ignored.
        if (Thread.currentThread().isInterrupted()) {
            throw new RestNetworkError("Remote Config fetch interrupted");
        }

        if (fetchError.get() != null) {
            throw fetchError.get();
        } else {
            // Remote Config's local values are cleared only on success, after the keys are in the
            // encrypted prefs.
            remoteConfig.reset();
            return new BaseResponse();
        }
    }

    /**
     * Looping on fetchDone survives spurious wakeups and returns at once if the result arrived
     * first. Listeners added without an executor run on the main thread, so execute must not be
     * called there.
     */
    private void waitFetchResult() {
        synchronized (monitor) {
            try {
                while (!fetchDone) {
                    monitor.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Sets the flag under monitor before notifying, so a waiter that checks later still sees it.
     */
    private void fetchFinished() {
        synchronized (monitor) {
            fetchDone = true;
            monitor.notify();
        }
    }

    /**
     * Only mobile and Wi-Fi are checked, and each must be non-null, available and connected; any
     * other transport reads as offline.
     */
    @SuppressLint("MissingPermission")
    private boolean isNetworkConnected() {
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected()) ||
                (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected());
    }

    /**
     * Whitespace-only stored values count as missing and force a fetch.
     */
    private boolean isSherbookApiKeyExists() {
        return StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs().getString("SHERBOOK_PUBLIC_KEY", "")) &&
                StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs().getString("SHERBOOK_AUTHENTICATION_TOKEN", ""));
    }

    private void updatePrefs() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A value of -1 means no keys were ever stored; the 3600 s minimum interval and 10 s
        // timeout apply to later fetches.
        if (getLastFetchMillis() == -1L) {
            // Если это первый запрос к Remote Config, попутно изменим минимальный таймаут обновления
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .setFetchTimeoutInSeconds(10)
                    .build());
        }

        String sherbookPublicKey = remoteConfig.getString("sherbook_public_key");
        String sherbookApiKey = remoteConfig.getString("sherbook_authentication_token");
        long lastFetchMillis = System.currentTimeMillis();

        // The timestamp is written only together with both keys; apply updates the in-memory prefs
        // at once and writes to disk in the background.
        if (StringUtils.isNotEmpty(sherbookPublicKey) && StringUtils.isNotEmpty(sherbookApiKey)) {
            encryptedPrefsProvider.getPrefs()
                    .edit()
                    .putString("SHERBOOK_PUBLIC_KEY", sherbookPublicKey)
                    .putString("SHERBOOK_AUTHENTICATION_TOKEN", sherbookApiKey)
                    .putLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", lastFetchMillis)
                    .apply();
        }
    }

    /**
     * Integer division truncates: 3,599,999 ms reads as 3599 s and still counts as fresh.
     */
    private long getLastFetchElapsedSeconds() {
        return (System.currentTimeMillis() - getLastFetchMillis()) / 1000;
    }

    private long getLastFetchMillis() {
        return encryptedPrefsProvider.getPrefs().getLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", -1);
    }
}
