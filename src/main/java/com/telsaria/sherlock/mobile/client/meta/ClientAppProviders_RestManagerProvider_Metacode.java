/*
 * Generated producer for ClientRestManager in ClientAppScope. getInstance lazily builds one
 * manager through RestManagerProvider and hands that same object to every injection, such as
 * ActiveModel's restManager field.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import org.brooth.jeta.Metacode;

public class ClientAppProviders_RestManagerProvider_Metacode implements Metacode<ClientAppProviders.RestManagerProvider> {
    @Override
    public Class<ClientAppProviders.RestManagerProvider> getMasterClass() {
        return ClientAppProviders.RestManagerProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Cached manager, null until the first getInstance call. Being volatile lets the
         * unsynchronized fast-path read see a completed object.
         */
        private volatile ClientRestManager instance;
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ClientRestManager> getEntityClass() {
            return ClientRestManager.class;
        }

        @Override
        public ClientRestManager getInstance() {
            // Once set, the instance is never replaced, so every caller of this producer shares
            // one manager and its connections.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                            instance = ClientAppProviders.RestManagerProvider.get();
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
