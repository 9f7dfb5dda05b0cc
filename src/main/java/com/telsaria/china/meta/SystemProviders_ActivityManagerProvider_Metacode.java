/*
 * Connects ActivityManagerProvider to the application scope's ActivityManager producer. The nested
 * producer keeps the scope it was built with and calls the provider on every getInstance, so each
 * request performs a new system service lookup.
 */
package com.telsaria.china.meta;

import android.app.ActivityManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_ActivityManagerProvider_Metacode implements Metacode<SystemProviders.ActivityManagerProvider> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_ActivityManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends ActivityManager> getEntityClass() {
            return ActivityManager.class;
        }

        public ActivityManager getInstance() {
            return SystemProviders.ActivityManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.ActivityManagerProvider> getMasterClass() {
        return SystemProviders.ActivityManagerProvider.class;
    }
}
