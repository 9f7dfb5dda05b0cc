/*
 * Supplies the Retrofit client. get asks getOkHttpClient for an OkHttp client and wraps it in
 * ChinaOkClient. getOkHttpClient adds an interceptor taken from the injected provider and also
 * passes the client to that interceptor. The provider is set by MetaHelper.inject in the
 * constructor.
 */
package com.telsaria.china.rest;

import androidx.annotation.NonNull;

import com.telsaria.china.meta.MetaHelper;
import com.squareup.okhttp.OkHttpClient;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

import retrofit.client.Client;

public class OkHttpRestClientProvider implements Provider<Client> {

    @Inject
    protected Provider<ChinaOkHttpClientInterceptor> interceptorProvider;

    public OkHttpRestClientProvider() {
        MetaHelper.inject(this);
    }

    @Override
    public Client get() {
        OkHttpClient okClient = getOkHttpClient();
        return new ChinaOkClient(okClient);
    }

    @NonNull
    public OkHttpClient getOkHttpClient() {
        OkHttpClient okClient = createOkHttpClient();
        ChinaOkHttpClientInterceptor chinaOkHttpClientInterceptor = interceptorProvider.get();
        okClient.interceptors().add(chinaOkHttpClientInterceptor);
        chinaOkHttpClientInterceptor.addOkHttpClient(okClient);
        return okClient;
    }

    /**
     * Public and non-final, so a subclass can return a preconfigured client and getOkHttpClient
     * still attaches the interceptor.
     */
    public OkHttpClient createOkHttpClient() {
        return new OkHttpClient();
    }
}
