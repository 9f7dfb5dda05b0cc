/*
 * Builds and caches Retrofit service proxies for one endpoint. Converter, interceptor, client and
 * error handler are injected at construction, and the overloaded constructors then overwrite
 * client and/or converter, even with null. The RestAdapter is built lazily on the first getService
 * call from whichever parts are non-null. Each service interface gets one cached proxy until
 * setEndpoint clears both the cache and the adapter.
 */
package com.telsaria.china.rest;

import androidx.annotation.Nullable;

import com.telsaria.china.meta.MetaHelper;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.inject.Inject;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class RestManager {

    @Nullable
    @Inject
    protected Converter converter;
    @Nullable
    @Inject
    protected RequestInterceptor requestInterceptor;
    @Nullable
    @Inject
    protected Client client;
    @Nullable
    @Inject
    protected ErrorHandler errorHandler;

    private String endpoint;
    protected RestAdapter restAdapter;
    protected Map<Class, Object> services;

    public RestManager(String endpoint) {
        // Weak keys let an entry drop once its service class is no longer referenced, and the
        // synchronized wrapper serializes individual map calls.
        services = Collections.synchronizedMap(new WeakHashMap<Class, Object>());
        MetaHelper.inject(this);
        MetaHelper.registerSubscriber(this);
        this.endpoint = endpoint;
    }

    public RestManager(String endpoint, @Nullable Client client) {
        this(endpoint);
        // This runs after injection in this(endpoint), so the argument replaces the injected
        // client; passing null leaves Retrofit to use its default client.
        this.client = client;
    }

    public RestManager(String endpoint, @Nullable Converter converter) {
        this(endpoint);
        this.converter = converter;
    }

    public RestManager(String endpoint, @Nullable Client client, @Nullable Converter converter) {
        this(endpoint);
        this.client = client;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <S> S getService(Class<S> serviceClass) {
        // A cached proxy is returned as is; only setEndpoint empties the cache, so proxies always
        // match the current endpoint.
        if (services.containsKey(serviceClass)) {
            return (S) services.get(serviceClass);
        }

        // getRestAdapter reuses the existing adapter or builds one, so all services share one
        // adapter until setEndpoint resets it.
        this.restAdapter = getRestAdapter();
        S service = restAdapter.create(serviceClass);
        services.put(serviceClass, service);
        return service;
    }

    public RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            initRestAdapter();
        }
        return restAdapter;
    }

    /**
     * Pieces that are null are left to Retrofit's defaults. Calling this directly rebuilds the
     * adapter, but services that are already cached stay bound to the old one.
     */
    public void initRestAdapter() {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(getEndpoint());

        if (requestInterceptor != null) {
            builder.setRequestInterceptor(requestInterceptor);
        }
        if (converter != null) {
            builder.setConverter(converter);
        }
        if (client != null) {
            builder.setClient(client);
        }
        if (errorHandler != null) {
            builder.setErrorHandler(errorHandler);
        }

        restAdapter = builder.build();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        // Clearing both the cache and the adapter makes the next getService build a new adapter
        // for the new endpoint. Proxies handed out earlier still use the old endpoint.
        services.clear();
        this.restAdapter = null;
        this.endpoint = endpoint;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }
}
