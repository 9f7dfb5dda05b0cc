/*
 * Connects ContextProvider to the application scope's Context producer. The nested producer asks
 * the provider once and keeps the resulting Context in a volatile field for later calls.
 */
package com.telsaria.china.meta;

import android.content.Context;

import org.brooth.jeta.Metacode;

public class SystemProviders_ContextProvider_Metacode implements Metacode<SystemProviders.ContextProvider> {

    public Class<SystemProviders.ContextProvider> getMasterClass() {
        return SystemProviders.ContextProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_Context_MetaProducer {
        public ChinaAppScope __scope__;

        private volatile Context instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends Context> getEntityClass() {
            return Context.class;
        }

        /**
         * Same double-checked pattern as the Application producer: only the first caller that
         * finds the field null while holding the lock calls the provider.
         */
        public Context getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = SystemProviders.ContextProvider.get(__scope__);
                    }
                }
            }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
