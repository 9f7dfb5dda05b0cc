/*
 * Adds common headers to every Retrofit request. These are a user agent built from stored version
 * data and device details, the preferred languages, a comma-joined feature list read from
 * resources, and a login token when one is stored. Context, preferences and the encrypted
 * preference provider are injected by the constructor. The user agent and language are computed
 * once per instance and then cached.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.brooth.jeta.inject.Inject;

import retrofit.RequestInterceptor;

public class ClientRequestInterceptor implements RequestInterceptor {

    /**
     * Built on first use and never rebuilt, so later preference changes don't reach this instance.
     */
    protected String userAgent;
    private String acceptLanguage;

    @Inject
    protected Context context;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", getUserAgent());
        request.addHeader("Accept-Language", getHttpAcceptLanguage());

        String[] features = context.getResources().getStringArray(R.array.sherbook_features);
        final boolean gPayEnabled = context.getResources().getBoolean(R.bool.google_pay_enabled);

        // Drops GOOGLE_PAY, matched without regard to case, when the resource flag turns it off;
        // all other features keep their order.
        if (!gPayEnabled) {
            features = removeFeature(features, "GOOGLE_PAY");
        }
        request.addHeader("API-FEATURES", concatSherbookFeatures(features));

        // The token header depends only on whether the key exists, so a stored blank value still
        // produces a blank token header.
        if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")) {
            request.addHeader("token", encryptedPrefsProvider.getPrefs()
                    .getString("LOGGED_IN_RETAIL", ""));
        }
    }

    public ClientRequestInterceptor() {
        MetaHelper.inject(this);
    }

    public String getUserAgent() {
        if (userAgent == null) {
            // Missing string preferences appear as the text null. For example, name 1.2, code 5
            // and build 77 give 1.2(5)/77 followed by manufacturer/model and Android/ plus the
            // release.
            userAgent = prefs.getString("APP_VERSION_NAME", null)
                    + "(" + prefs.getInt("APP_VERSION_CODE", 0) + ")"
                    + "/" + prefs.getString("TEAMCITY_BUILD_NUMBER", null)
                    + " " + Build.MANUFACTURER
                    + "/" + Build.MODEL
                    + " Android/" + Build.VERSION.RELEASE;
        }
        return userAgent;
    }

    public String getHttpAcceptLanguage() {
        if (acceptLanguage == null)
            acceptLanguage = AppUtils.getHttpAcceptLanguage('-');
        return acceptLanguage;
    }


    private String[] removeFeature(String[] features, String f) {
        ArrayList<String> list = new ArrayList<>();

        for (String feature: features) {
            if (!feature.equalsIgnoreCase(f))
                list.add(feature);
        }

        return list.toArray(new String[0]);
    }


    public String concatSherbookFeatures(String[] features) {
        // Arrays.toString gives [A, B, C], and stripping the brackets and all whitespace leaves
        // A,B,C. Whitespace inside a feature name is removed as well.
        return Arrays.toString(features).replaceAll("[\\[\\]\\s]", "");
    }
}
