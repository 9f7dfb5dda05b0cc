/*
 * Supplies a SharedPreferences whose keys and values are encrypted with an AES-256 master key. The
 * store is built once in the constructor, after injection has filled in the application and the
 * plain preferences. If the encrypted store cannot be created, the plain injected preferences are
 * handed out instead, and callers of getPrefs cannot tell which kind they received.
 */
package com.telsaria.china.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class EncryptedSharedPreferencesProvider {

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected Application application;

    private SharedPreferences encryptedPrefs;

    public SharedPreferences getPrefs() {
        return encryptedPrefs;
    }

    public EncryptedSharedPreferencesProvider() {
        // Injection has to run before initPrefs, which reads both injected fields.
        MetaHelper.inject(this);
        initPrefs();
    }

    private void initPrefs() {
        try {
            encryptedPrefs = EncryptedSharedPreferences.create(
                    application,
                    application.getPackageName() + "_encrypted_preferences",
                    new MasterKey.Builder(application)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (IOException | GeneralSecurityException e) {
            // On a key store or file failure the plain preferences are used, so anything written
            // through getPrefs is then stored unencrypted.
            encryptedPrefs = prefs;
        }

    }

}
