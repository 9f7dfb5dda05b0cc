/*
 * Declares the app-wide producers for the REST layer: a request interceptor, the HTTP client built
 * by the OkHttp provider, and the rest manager. Each static get creates a fresh object, and the
 * matching generated producers cache the first result.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import org.brooth.jeta.inject.Producer;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Client's beans and other providers are defined here
 */
public class ClientAppProviders {
    @Producer
    public static class RequestInterceptorProvider {

        public static RequestInterceptor get() {
            return new ClientRequestInterceptor();
        }
    }

    @Producer
    public static class ClientProvider {
        public static Client get() {
            // Construction goes through ClientOkHttpRestClientProvider, and that provider object
            // is dropped once it returns the client.
            return new ClientOkHttpRestClientProvider().get();
        }
    }

    @Producer
    public static class RestManagerProvider {
        public static ClientRestManager get() {
            return new ClientRestManager();
        }
    }
}
