/*
 * Performs the injection and production for LocationUtils. inject copies app and prefs from a
 * scope assignable to ChinaAppScope, and does nothing for any other scope. MetaProducerImpl
 * creates one LocationUtils on first request and returns that same instance on every later call to
 * the same producer. No static fields are injected.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LocationUtils_Metacode implements Metacode<LocationUtils>, InjectMetacode<LocationUtils> {

    @Override
    public Class<LocationUtils> getMasterClass() {
        return LocationUtils.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Nothing to inject static
    }

    @Override
    public void inject(MetaScope<?> scope, LocationUtils bean) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            // Both values come from the scope's own producers, so their lifetime and sharing are
            // decided by those producers.
            bean.app = scopeImpl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            bean.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Volatile is needed for the double-checked locking in getInstance. The cached instance
         * belongs to this producer object, and __scope__ is not used to build it.
         */
        private volatile LocationUtils instance;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LocationUtils> getEntityClass() {
            return LocationUtils.class;
        }

        @Override
        public LocationUtils getInstance() {
            if (instance == null) {
                // Locking on the producer itself means that two separate producer objects would
                // each create their own LocationUtils.
                synchronized (this) {
                    if (instance == null) {
                        instance = new LocationUtils();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, since getInstance can always build a LocationUtils.
            return true;
        }
    }
}
