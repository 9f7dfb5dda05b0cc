/*
 * Generated producer for the Retrofit Client type in ClientAppScope. MetaProducerImpl calls
 * ClientProvider.get once and returns that same instance on every later getInstance call.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

import retrofit.client.Client;

public class ClientAppProviders_ClientProvider_Metacode implements Metacode<ClientAppProviders.ClientProvider> {
    @Override
    public Class<ClientAppProviders.ClientProvider> getMasterClass() {
        return ClientAppProviders.ClientProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.retrofit_client_Client_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Marked volatile so the double-checked lazy initialisation below publishes a fully built
         * Client to other threads.
         */
        private volatile Client instance;
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Client> getEntityClass() {
            return Client.class;
        }

        @Override
        public Client getInstance() {
            // The unlocked check keeps later calls lock-free. The second check inside the lock
            // stops two racing first callers from both calling the provider.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                            instance = ClientAppProviders.ClientProvider.get();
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
