package com.telsaria.china.rest;

import com.squareup.okhttp.OkHttpClient;

import retrofit.client.OkClient;

/**
 * Retrofit's OkHttp client that also hands out the OkHttpClient it runs on, so the app can reach
 * the interceptors installed on it.
 */
public class ChinaOkClient extends OkClient {

    private final OkHttpClient client;

    public ChinaOkClient(OkHttpClient client) {
        super(client);
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
