/*
 * Connects SharedPreferencesInitializer to the app scope. inject fills in its preferences and
 * application from the scope's producers. MetaProducerImpl builds a new initializer on every
 * getInstance call rather than caching one, and each instance injects itself in its constructor.
 */
package com.telsaria.china.prefs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SharedPreferencesInitializer_Metacode implements Metacode<SharedPreferencesInitializer>, InjectMetacode<SharedPreferencesInitializer> {

    @Override
    public Class<SharedPreferencesInitializer> getMasterClass() {
        return SharedPreferencesInitializer.class;
    }

    @Override
    public void inject(MetaScope<?> scope, SharedPreferencesInitializer target) {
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

    static public class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SharedPreferencesInitializer> getEntityClass() {
            return SharedPreferencesInitializer.class;
        }

        @Override
        public SharedPreferencesInitializer getInstance() {
            // Two callers get two separate initializers. Each one holds only its injected
            // references, so they all read and write the same scope-provided preferences.
            return new SharedPreferencesInitializer();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }

}
