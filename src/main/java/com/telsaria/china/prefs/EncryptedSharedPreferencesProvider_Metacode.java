/*
 * Connects EncryptedSharedPreferencesProvider to the app scope. inject copies the plain
 * preferences and the application from the scope's producers into the target. MetaProducerImpl
 * hands out one shared provider per producer and creates it lazily on first request. Because the
 * provider's constructor injects itself, building it through getInstance in turn pulls the scope's
 * preferences and application producers.
 */
package com.telsaria.china.prefs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class EncryptedSharedPreferencesProvider_Metacode implements Metacode<EncryptedSharedPreferencesProvider>, InjectMetacode<EncryptedSharedPreferencesProvider> {

    @Override
    public Class<EncryptedSharedPreferencesProvider> getMasterClass() {
        return EncryptedSharedPreferencesProvider.class;
    }

    @Override
    public void inject(MetaScope<?> scope, EncryptedSharedPreferencesProvider target) {
        // For any scope that is not a ChinaAppScope, both fields of the target stay null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl delegate = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            target.prefs = delegate.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            target.application = delegate.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    static public class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer {

        public ChinaAppScope __scope__;
        /**
         * This field is volatile so that the double-checked lock in getInstance publishes a fully
         * constructed provider to other threads.
         */
        private volatile EncryptedSharedPreferencesProvider instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends EncryptedSharedPreferencesProvider> getEntityClass() {
            return EncryptedSharedPreferencesProvider.class;
        }

        @Override
        public EncryptedSharedPreferencesProvider getInstance() {
            // The unlocked check skips synchronization once the provider exists. The second check
            // inside the lock stops two threads that both saw null from each building a provider.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new EncryptedSharedPreferencesProvider();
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

}
