/*
 * Supplies UiUtils to the ChinaAppScope. The nested producer creates one instance on the first
 * request and returns that same instance afterwards. inject fills the four dependency fields from
 * the scope's producers.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UiUtils_Metacode implements Metacode<UiUtils>, InjectMetacode<UiUtils> {
    public UiUtils_Metacode() {}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_UiUtils_MetaProducer {
        public ChinaAppScope __scope__;

        /**
         * volatile lets the double-checked creation publish a fully constructed instance to
         * threads that read it without taking the lock.
         */
        private volatile UiUtils instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            super();
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends UiUtils> getEntityClass() {
            return UiUtils.class;
        }

        @Override
        public UiUtils getInstance() {
            // The unlocked check keeps later calls lock-free. The second check inside the lock
            // stops two threads that both saw null from each creating an instance.
            if (this.instance == null) {
                synchronized (this) {
                    if (this.instance == null) {
                        this.instance = new UiUtils();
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

    @Override
    public Class<UiUtils> getMasterClass() {
        return UiUtils.class;
    }

    @Override
    public void inject(MetaScope<?> scope, UiUtils entity) {
        // Fields are assigned only for a ChinaAppScope-compatible scope; other scopes leave all
        // four unset. The cast relies on such a scope being a MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            entity.activityManager = scopeImpl.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            entity.bus = scopeImpl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            entity.application = scopeImpl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            entity.resources = scopeImpl.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
