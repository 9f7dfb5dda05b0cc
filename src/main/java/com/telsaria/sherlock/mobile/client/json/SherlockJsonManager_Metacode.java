/*
 * Exposes SherlockJsonManager as a producer for the ClientAppScope. Each getInstance call
 * constructs a new manager rather than caching one, and isImplemented reports the producer as
 * available.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SherlockJsonManager_Metacode implements Metacode<SherlockJsonManager> {
    public Class<SherlockJsonManager> getMasterClass() {
        return SherlockJsonManager.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(final ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends SherlockJsonManager> getEntityClass() {
            return SherlockJsonManager.class;
        }

        /**
         * Returns a fresh manager on each call and reads no scope state, so every instance builds
         * equivalent Gson configurations.
         */
        public SherlockJsonManager getInstance() {
            return new SherlockJsonManager();
        }

        public boolean isImplemented() {
            return true;
        }

    }

}
