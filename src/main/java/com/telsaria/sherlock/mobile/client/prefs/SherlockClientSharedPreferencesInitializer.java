/*
 * Prepares the app's shared preferences at startup by extending a library initializer.
 * initVarSharedPreferences runs the superclass step, drops the working server URI outside debug
 * mode, and resets the server URI to its resource default unless one was set by hand. It also
 * purges cached history item files when the image version resource rises and moves listed account
 * keys into encrypted preferences. initConstSharedPreferences writes fixed values and commits, and
 * the reset path calls it too.
 */
package com.telsaria.sherlock.mobile.client.prefs;

import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.Properties;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SherlockClientSharedPreferencesInitializer extends SharedPreferencesInitializer {

    /**
     * Set by the generated inject method only when the scope is a ChinaAppScope; the migration in
     * initVarSharedPreferences reads it.
     */
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Sentinel default for string reads: a stored value equal to this literal is treated as absent
     * and stays in the plain prefs.
     */
    protected String DEFAULT_PREF_STRING_VALUE = "DEFAULT_PREF_STRING_VALUE";

    @Override
    public void initVarSharedPreferences(SharedPreferences.Editor editor) {
        super.initVarSharedPreferences(editor);

        if (!application.getResources().getBoolean(R.bool.debugMode)) {
            if (StringUtils.isNotBlank(prefs.getString("WORKING_SERVER_URI", null))) {
                editor.remove("WORKING_SERVER_URI");
            }
        }

        String serverUriKey = application.getString(R.string.pref_server_uri_key);
        // Unless the server URI was set by hand, the stored one is removed and applied at once, so
        // the contains check below finds it missing and writes the resource default again.
        if (!prefs.getBoolean("MANUAL_SERVER_URI_SET", false)) {
            editor.remove(serverUriKey).apply();
            initConstSharedPreferences(editor);
        }

        // set default value
        if (!prefs.contains(serverUriKey)) {
            editor.putString(serverUriKey, application.getString(R.string.serverUri));
        }

        // A non-numeric resource throws NumberFormatException. With no stored version the default
        // -1 is lower than any non-negative resource value, so a first run also purges; for
        // example, stored 2 and resource 3 deletes the files and stores 3.
        int imageVersion = Integer.parseInt(application.getString(R.string.historyItemsMapImageVersion));
        int prevImageVersion = prefs.getInt("HISTORY_ITEMS_MAP_IMAGE_VERSION", -1);
        // all persisted images with lower version will be deleted
        if (prevImageVersion < imageVersion) {
            // save new version to prefs
            prefs.edit().putInt("HISTORY_ITEMS_MAP_IMAGE_VERSION", imageVersion).apply();
            // delete files
            for (String fileName : application.getFilesDir().list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // matches must fit the whole name, so only names starting with history_item_
                    // are deleted.
                    return filename.matches("history_item_.*");
                }
            })) {
                application.deleteFile(fileName);
            }
        }

        // migrate sensitive data to the encrypted prefs
        SharedPreferences.Editor prefsEditor = prefs.edit();
        SharedPreferences.Editor encryptedPrefsEditor = encryptedPrefsProvider.getPrefs().edit();

        String[] stringKeys = {
                "LOGGED_IN_RETAIL",
                "INDIVIDUAL_PROFILE_PASSWORD",
                "INDIVIDUAL_PROFILE_MOBILE_PHONE",
                "INDIVIDUAL_PROFILE_NAME",
                "INDIVIDUAL_PROFILE_EMAIL",
                "PRIORITY_ACCOUNT_ACCOUNT_NUMBER",
                "PRIORITY_ACCOUNT_NAME",
                "PRIORITY_ACCOUNT_ACCOUNT_PIN",
                "PRIORITY_ACCOUNT_EMAIL",
                "PRIORITY_ACCOUNT_MOBILE_PHONE"};
        // Each string key is copied to encrypted prefs and removed from the plain ones; both
        // editors are applied together at the end.
        for (String key : stringKeys){
            if (prefs.contains(key)){
                String value = prefs.getString(key, DEFAULT_PREF_STRING_VALUE);
                if (!value.equals(DEFAULT_PREF_STRING_VALUE)){
                    Logger.INSTANCE.v("migrate pref key " + key + " to the encrypted prefs.");
                    encryptedPrefsEditor.putString(key, value);
                    prefsEditor.remove(key);
                }
            }
        }

        String[] boolKeys = {"LOGGED_IN_CORPORATE",
                "RETAIL_PROFILE_ACTIVATED",
                "CORPORATE_PROFILE_ACTIVATED"};
        // Boolean keys have no sentinel, so any present key moves, including a stored false.
        for (String key : boolKeys){
            if (prefs.contains(key)){
                boolean value = prefs.getBoolean(key, false);
                Logger.INSTANCE.v("migrate pref key " + key + " to the encrypted prefs.");
                encryptedPrefsEditor.putBoolean(key, value);
                prefsEditor.remove(key);
            }
        }

        prefsEditor.apply();
        encryptedPrefsEditor.apply();
    }

    @Override
    public void fetchSharedPreferences(SharedPreferences.Editor editor, Properties sharedPrefsProperties) {
        // Each property becomes a string entry under its own name.
        Iterator<Object> keys = sharedPrefsProperties.keySet().iterator();
        while (keys.hasNext()) {
            String item = keys.next().toString();
            String value = sharedPrefsProperties.getProperty(item);
            Logger.INSTANCE.d("var item from var_shared_prefs.properties, %s=%s", item, value);
            if (item.equals("TEAMCITY_BUILD_NUMBER")) {
                editor.putString("TEAMCITY_BUILD_NUMBER", value);
            } else {
                editor.putString(item, value);
            }
        }
    }

    @Override
    public void initBuildNumberByDefault(SharedPreferences.Editor editor) {
        editor.putString("TEAMCITY_BUILD_NUMBER", null);
    }

    @Override
    public void initDeviceId(SharedPreferences.Editor editor) {
        // this case wasn't implemented
    }

    @Override
    public void initConstSharedPreferences(SharedPreferences.Editor editor) {
        readConstAssets(editor);
        editor.putInt("HTTP_TIMEOUT", 60);
        editor.putString("APP_ID", application.getPackageName());
        // commit writes synchronously, so the constants are stored before the caller continues.
        editor.commit();
    }
}
