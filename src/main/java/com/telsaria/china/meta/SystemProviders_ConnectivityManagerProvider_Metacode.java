/*
 * Connects ConnectivityManagerProvider to the application scope's ConnectivityManager producer.
 * The nested producer holds the scope passed to its constructor and looks the service up again
 * through the provider on each getInstance call.
 */
package com.telsaria.china.meta;

import android.net.ConnectivityManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_ConnectivityManagerProvider_Metacode implements Metacode<SystemProviders.ConnectivityManagerProvider> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_net_ConnectivityManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends ConnectivityManager> getEntityClass() {
            return ConnectivityManager.class;
        }

        public ConnectivityManager getInstance() {
            return SystemProviders.ConnectivityManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.ConnectivityManagerProvider> getMasterClass() {
        return SystemProviders.ConnectivityManagerProvider.class;
    }
}
