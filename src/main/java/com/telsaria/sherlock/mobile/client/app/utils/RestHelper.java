/*
 * Finds the base server address for REST calls and caches it in preferences. The cached
 * WORKING_SERVER_URI is returned as is; when it is blank, the configured list, or the bundled
 * default, is split on ';' and the first entry that passes formatServerUri is stored and returned.
 * Null means no entry passed.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Locale;

public class RestHelper {
    @Nullable
    public static String getWorkingUri(SharedPreferences prefs) {
        Context context = MetaHelper.app();
        String workingUri = prefs.getString("WORKING_SERVER_URI", null);
        if (StringUtils.isBlank(workingUri)) {
            String availableUris = prefs.getString(
                    context.getString(R.string.pref_server_uri_key), context.getString(R.string.serverUri));
            for (String uri : availableUris.split(";")) {
                workingUri = formatServerUri(uri);
                if (StringUtils.isNotBlank(workingUri)) {
                    // apply() writes in the background, so later calls see the cached value
                    // without waiting for the disk write.
                    prefs.edit().putString("WORKING_SERVER_URI", workingUri).apply();
                    return workingUri;
                }
            }
        } else {
            return workingUri;
        }
        return null;
    }

    @Nullable
    public static String formatServerUri(String serverUri) {
        if (StringUtils.isBlank(serverUri)) return null;
        // The whole address is lowercased using the default locale, path included.
        serverUri = serverUri.trim().toLowerCase(Locale.getDefault());
        if (!serverUri.startsWith("http://") && !serverUri.startsWith("https://")) return null;
        if (serverUri.endsWith("/")) {
            serverUri = serverUri.substring(0, serverUri.length() - 1);
        }
        return serverUri;
    }
}
