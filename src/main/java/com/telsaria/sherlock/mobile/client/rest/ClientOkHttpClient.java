package com.telsaria.sherlock.mobile.client.rest;

import com.squareup.okhttp.OkHttpClient;

/**
 * OkHttp client of the app's REST managers. It starts with OkHttp's defaults and no interceptors:
 * ClientOkHttpRestClientProvider gives it the shared in-memory cookie manager and the timeouts,
 * and OkHttpRestClientProvider then adds the interceptor, which has to stay the first one because
 * ClientRestManager.getOkHttpClientInterceptor reads it from index 0.
 */
public class ClientOkHttpClient extends OkHttpClient {
}
