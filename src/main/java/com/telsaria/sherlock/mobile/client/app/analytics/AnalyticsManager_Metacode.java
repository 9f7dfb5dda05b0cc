/*
 * Supplies Jeta's producer and injection code for AnalyticsManager. The producer hands out one
 * shared instance per producer, created lazily with double-checked locking on a volatile field so
 * concurrent first calls still build it once. Static injection sets the shared preferences from
 * ChinaAppScope only when the given scope is assignable to it, otherwise prefs is left as it was.
 * Instance injection has nothing to set, since the only injected field is static.
 */
package com.telsaria.sherlock.mobile.client.app.analytics;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AnalyticsManager_Metacode implements Metacode<AnalyticsManager>, InjectMetacode<AnalyticsManager> {
    @Override
    public Class<AnalyticsManager> getMasterClass() {
        return AnalyticsManager.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        /**
         * volatile makes a fully constructed instance visible to threads that skip the
         * synchronized block.
         */
        private volatile AnalyticsManager instance;

        @Override
        public AnalyticsManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new AnalyticsManager();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends AnalyticsManager> getEntityClass() {
            return AnalyticsManager.class;
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // Casts to the ChinaAppScope implementation to reach its SharedPreferences producer;
            // the isAssignable check above guards this cast.
            AnalyticsManager.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void inject(MetaScope<?> scope, AnalyticsManager instance) {
    }
}
