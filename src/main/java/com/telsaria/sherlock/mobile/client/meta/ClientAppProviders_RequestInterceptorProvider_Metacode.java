/*
 * Generated producer for Retrofit's RequestInterceptor in ClientAppScope. It wraps
 * RequestInterceptorProvider so that one ClientRequestInterceptor is created lazily and then
 * shared for the life of this producer.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

import retrofit.RequestInterceptor;

public class ClientAppProviders_RequestInterceptorProvider_Metacode implements Metacode<ClientAppProviders.RequestInterceptorProvider> {
    @Override
    public Class<ClientAppProviders.RequestInterceptorProvider> getMasterClass() {
        return ClientAppProviders.RequestInterceptorProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Holds the single shared interceptor. It must be volatile because getInstance reads it
         * outside the lock.
         */
        private volatile RequestInterceptor instance;
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends RequestInterceptor> getEntityClass() {
            return RequestInterceptor.class;
        }

        @Override
        public RequestInterceptor getInstance() {
            // The first call creates the interceptor while holding this producer's own monitor.
            // Concurrent first callers block, then find the instance already set and skip creating
            // another.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                            instance = ClientAppProviders.RequestInterceptorProvider.get();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
