/*
 * Binds RestManagerScheme to the application scope's RestManager producer. The nested producer
 * builds one RestManager lazily from a fresh scheme on the first request, then returns that same
 * object on every later call.
 */
package com.telsaria.china.meta;

import com.telsaria.china.rest.RestManager;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_RestManagerScheme_Metacode implements Metacode<ChinaAppProviders.RestManagerScheme> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {
        public ChinaAppScope __scope__;

        private volatile RestManager instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends RestManager> getEntityClass() {
            return RestManager.class;
        }

        /**
         * Double-checked locking: once the volatile field is set, reads skip the lock, and the
         * inner null check stops two racing threads from both building a scheme and calling get.
         */
        public RestManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    ChinaAppProviders.RestManagerScheme scheme;
                    if (instance == null) {
                        scheme = new ChinaAppProviders.RestManagerScheme();
                        instance = scheme.get();
                    }
                }
            }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<ChinaAppProviders.RestManagerScheme> getMasterClass() {
        return ChinaAppProviders.RestManagerScheme.class;
    }
}
