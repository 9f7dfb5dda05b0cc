/*
 * Configures the OkHttp client used by the REST layer with a timeout read from preferences and one
 * process-wide in-memory cookie manager. getOkHttpClient() reads HTTP_TIMEOUT, defaulting to 30
 * seconds, and passes it to the two-argument form. That form sets the connect and read timeouts
 * and the cookie handler on the base class's client. createOkHttpClient makes the base class build
 * a ClientOkHttpClient.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.inject.Inject;

public class ClientOkHttpRestClientProvider extends OkHttpRestClientProvider {

    /**
     * This is static, so every provider and client in the process shares one cookie store.
     * ACCEPT_ALL keeps cookies from any server.
     */
    protected static final CookieManager inMemoryCookieManager = new CookieManager(new ClientCookieStore(), CookiePolicy.ACCEPT_ALL);
    @Inject
    protected SharedPreferences prefs;


    @Override
    @NonNull
    public OkHttpClient getOkHttpClient() {
        int HTTP_TIMEOUT = prefs.getInt("HTTP_TIMEOUT", 30);
        return getOkHttpClient(HTTP_TIMEOUT, TimeUnit.SECONDS);
    }

    @NonNull
    public OkHttpClient getOkHttpClient(int timeout, TimeUnit unit) {
        OkHttpClient okHttpClient = super.getOkHttpClient();

        okHttpClient.setConnectTimeout(timeout, unit);
        okHttpClient.setCookieHandler(inMemoryCookieManager);
        okHttpClient.setReadTimeout(timeout, unit);

        return okHttpClient;
    }

    @Override
    public OkHttpClient createOkHttpClient() {
        return new ClientOkHttpClient();
    }

}
