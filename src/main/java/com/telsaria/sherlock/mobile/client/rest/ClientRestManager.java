/*
 * Extends the shared RestManager with a server endpoint taken from preferences. It also adds
 * helpers that reach the first OkHttp interceptor for cookie and connection control, and a handler
 * that switches the endpoint when a new server address is set. The static preferences are injected
 * in the static initializer, so getLoggedUri already has them inside the no-argument constructor.
 * Every cookie and connection helper goes through getOkHttpClientInterceptor.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.ChinaOkClient;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.sherlock.mobile.client.app.utils.RestHelper;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import java.net.HttpCookie;
import java.util.List;

import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

import retrofit.converter.Converter;

public class ClientRestManager extends RestManager {

    @Inject
    static SharedPreferences prefs;

    static {
        MetaHelper.injectStatic(ClientRestManager.class);
    }

    public ClientRestManager() {
        super(getLoggedUri());
    }

    public ClientRestManager(String endpoint, @Nullable Converter converter) {
        super(endpoint, converter);
    }

    public void closeConnections(Object tag) {
        getOkHttpClientInterceptor().closeConnections(tag);
    }

    public void closeActiveConnections() {
        getOkHttpClientInterceptor().closeActiveConnections();
    }

    public ChinaOkHttpClientInterceptor getOkHttpClientInterceptor() {
        // This expects client to be a ChinaOkClient whose first interceptor is a
        // ChinaOkHttpClientInterceptor. Any other setup raises ClassCastException, or
        // IndexOutOfBoundsException if there are no interceptors.
        return (ChinaOkHttpClientInterceptor) ((ChinaOkClient) client).getClient().interceptors().get(0);
    }

    public void clearCookies() {
        getOkHttpClientInterceptor().clearCookies();
    }

    public List<HttpCookie> getCookies() {
        return getOkHttpClientInterceptor().getCookies();
    }

    public ClientRestManager create(SerializeExclusionPlan plan) throws RestNetworkError {
        // Returns a separate manager on the current endpoint whose converter uses the given
        // exclusion plan; this instance is unchanged.
        return new ClientRestManager(getLoggedUri(), new JsonManagerConverter(plan));
    }

    @NonNull
    public static String getLoggedUri() {
        String serverUri = RestHelper.getWorkingUri(prefs);
        // When no working URI is known, the literal Stub! keeps the result non-null. Otherwise the
        // fixed path segment is appended.
        return serverUri == null ? "Stub!" : serverUri + "/sherbook";
    }

    @Subscribe
    public void onServerUriChangedEvent(SettingsActivity.OnServerUriChangedEvent event) {
        String serverUri = event.getServerUri();
        //parse the ';'-separated addresses until a proper one is found
        String[] hosts = event.getServerUri().split(";");
        for (String hostAddress : hosts) {
            serverUri = RestHelper.formatServerUri(hostAddress);
            if (serverUri != null)
                break;
        }

        if (serverUri == null) {
            Logger.INSTANCE.w("New servers URI is wrong!");
            return;
        }

        String result = serverUri + "/sherbook";

        if (!Objects.equal(result, getLoggedUri())) {
            Logger.INSTANCE.d("applying new server uri. was: '%s', new: '%s'", getLoggedUri(), result);
            // The whole raw event string is stored, with every ';'-separated address, not just the
            // one chosen. This happens only when the resulting URI differs from the current one.
            prefs.edit().putString("WORKING_SERVER_URI", event.getServerUri()).apply();
            setEndpoint(result);
        }
    }
}
