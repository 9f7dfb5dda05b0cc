/*
 * Connects ApplicationProvider to the application scope's Application producer. Its getInstance
 * fetches the Application from the scope once and keeps it in a volatile field.
 */
package com.telsaria.china.meta;

import android.app.Application;

import org.brooth.jeta.Metacode;

public class SystemProviders_ApplicationProvider_Metacode implements Metacode<SystemProviders.ApplicationProvider> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_Application_MetaProducer {
        public ChinaAppScope __scope__;

        private volatile Application instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends Application> getEntityClass() {
            return Application.class;
        }

        /**
         * Double-checked locking on this producer: after the first call the volatile read returns
         * the stored object without locking, and the inner check keeps racing threads from calling
         * the provider twice.
         */
        public Application getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = SystemProviders.ApplicationProvider.get(__scope__);
                    }
                }
            }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.ApplicationProvider> getMasterClass() {
        return SystemProviders.ApplicationProvider.class;
    }
}
