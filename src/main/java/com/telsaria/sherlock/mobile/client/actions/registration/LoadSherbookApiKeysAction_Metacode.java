/*
 * Fills the two injected fields of LoadSherbookApiKeysAction from the application scope; it has no
 * static injections.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Class for meta-objects of LoadSherbookApiKeysAction
 */
public class LoadSherbookApiKeysAction_Metacode
        implements Metacode<LoadSherbookApiKeysAction>,
        InjectMetacode<LoadSherbookApiKeysAction> {

    @Override
    public Class<LoadSherbookApiKeysAction> getMasterClass() {
        return LoadSherbookApiKeysAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoadSherbookApiKeysAction obj) {
        // For a scope not assignable to ChinaAppScope nothing is set, leaving connectivityManager
        // and encryptedPrefsProvider null for the action's later calls.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast requires an assignable scope to be this MetaScopeImpl; any other
            // implementation throws ClassCastException here.
            ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            obj.connectivityManager = _scope.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
            obj.encryptedPrefsProvider = _scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
