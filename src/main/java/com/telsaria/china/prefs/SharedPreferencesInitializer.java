/*
 * Fills the app's SharedPreferences from two asset property files plus device and package data.
 * Every write is staged in one editor and committed once at the end of init. Constant values are
 * written only on the first init, which is marked by an INITED flag. Variable values (device id,
 * version code and name, build number and the var properties) are written on every init. FIRST_RUN
 * is set true on the first init and removed by the next one, so it is present only between those
 * two calls.
 */
package com.telsaria.china.prefs;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Properties;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Initializes Shared Preferences.
 */
@Producer
public class SharedPreferencesInitializer {

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected Application application;

    public SharedPreferencesInitializer() {
        MetaHelper.inject(this);
    }

    /**
     * Initialize all prefs you need
     */
    @SuppressLint("CommitPrefEdits")
    public void init() {
        // All steps write into this editor, while every check reads prefs. Values staged during
        // this call are therefore invisible to later checks until commit.
        SharedPreferences.Editor editor = prefs.edit();

        // Example: on the first launch INITED is absent, so the const assets are copied and INITED
        // and FIRST_RUN are both set true. On the second launch INITED is true and FIRST_RUN is
        // present, so FIRST_RUN is removed. Later launches change neither flag.
        if (!prefs.getBoolean("INITED", false)) {
            Logger.INSTANCE.d("init const prefs...");
            initConstSharedPreferences(editor);
            editor.putBoolean("INITED", true).putBoolean("FIRST_RUN", true);
        } else if (prefs.contains("FIRST_RUN")) {
            editor.remove("FIRST_RUN");
        }

        Logger.INSTANCE.d("init var prefs...");
        initVarSharedPreferences(editor);

        // commit writes synchronously on the calling thread, so the values are on disk when init
        // returns.
        editor.commit();
    }

    public void initVarSharedPreferences(SharedPreferences.Editor editor) {
        initDeviceId(editor);
        PackageInfo pkgInfo;
        try {
            pkgInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package is treated as unrecoverable and propagates
            // unchecked.
            throw new RuntimeException(e);
        }
        editor.putInt("APP_VERSION_CODE", pkgInfo.versionCode);
        editor.putString("APP_VERSION_NAME", pkgInfo.versionName);

        BufferedReader br;
        InputStream input;
        try {
            AssetManager am = application.getAssets();
            // If this asset is missing, the IOException path stores APP_BUILD_NUMBER as 0 and
            // writes no var entries.
            input = am.open("var_shared_prefs.properties");
            br = new BufferedReader(new InputStreamReader(input));
            Properties properties = new Properties();
            properties.load(br);
            br.close();
            fetchSharedPreferences(editor, properties);
        } catch (IOException e) {
            Logger.INSTANCE.d("no var_shared_prefs.properties in the assets");
            initBuildNumberByDefault(editor);
        }
    }

    /**
     * Copies each property as a string, except APP_BUILD_NUMBER, which is stored as a long, so
     * readers must use getLong for it. A non-numeric build number throws NumberFormatException,
     * which the IOException handler in initVarSharedPreferences does not catch.
     */
    public void fetchSharedPreferences(SharedPreferences.Editor editor, Properties properties) {
        Iterator<Object> it = properties.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            String value = properties.getProperty(key);
            Logger.INSTANCE.d("var item from var_shared_prefs.properties, %s=%s", key, value);
            if (key.equals("APP_BUILD_NUMBER")) {
                editor.putLong("APP_BUILD_NUMBER", Long.parseLong(value));
            } else {
                editor.putString(key, value);
            }
        }
    }

    public void initBuildNumberByDefault(SharedPreferences.Editor editor) {
        editor.putLong("APP_BUILD_NUMBER", 0);
    }

    public void initConstSharedPreferences(SharedPreferences.Editor editor) {
        readConstAssets(editor);
    }

    public void initDeviceId(SharedPreferences.Editor editor) {
        // The device id is computed only once. Later inits keep the stored value even if the
        // system id changes.
        if (!prefs.contains("ANDROID_ID")) {
            Logger.INSTANCE.w("There is no Android ID in prefs.");
            String id = getAndroidID(editor);
            editor.putString("ANDROID_ID", id);
        }
    }

    /**
     * Returns the system ANDROID_ID with an "AID:" prefix. When the system returns null, it falls
     * back to a random UUID kept under RANDOM_ID with a "UUID:" prefix. An existing non-blank
     * RANDOM_ID is reused, so the fallback id stays stable across calls.
     */
    public String getAndroidID(SharedPreferences.Editor editor) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            id = "AID:" + id;
        }

        if (id == null) {
            String uuid = prefs.getString("RANDOM_ID", "");

            if (StringUtils.isBlank(uuid)) {
                uuid = UUID.randomUUID().toString();
                // The new UUID is only staged in the editor, so it persists only once the caller
                // commits.
                editor.putString("RANDOM_ID", uuid);
            }

            id = "UUID:" + uuid;
        }
        return id;
    }

    /**
     * Copies every key of the const asset as a string. If the file is absent, the error is only
     * logged, but init still sets INITED, so this asset is never read again.
     */
    public void readConstAssets(SharedPreferences.Editor editor) {
        BufferedReader br;
        InputStream input;
        try {
            AssetManager am = application.getAssets();
            input = am.open("const_shared_prefs.properties");
            br = new BufferedReader(new InputStreamReader(input));
            Properties properties = new Properties();
            properties.load(br);
            br.close();
            Iterator<Object> it = properties.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = properties.getProperty(key);
                editor.putString(key, value);
                Logger.INSTANCE.d("const item from const_shared_prefs.properties, %s=%s", key, value);
            }
        } catch (IOException e) {
            Logger.INSTANCE.d("no const_shared_prefs.properties in the assets");
        }
    }

}
