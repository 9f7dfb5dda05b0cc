/*
 * Connects LocationManagerProvider to the application scope's LocationManager producer. The nested
 * producer keeps its scope and calls the provider on every getInstance, so each injection receives
 * the result of a fresh lookup.
 */
package com.telsaria.china.meta;

import android.location.LocationManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_LocationManagerProvider_Metacode implements Metacode<SystemProviders.LocationManagerProvider> {

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_location_LocationManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends LocationManager> getEntityClass() {
            return LocationManager.class;
        }

        public LocationManager getInstance() {
            return SystemProviders.LocationManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.LocationManagerProvider> getMasterClass() {
        return SystemProviders.LocationManagerProvider.class;
    }
}
