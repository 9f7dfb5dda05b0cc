/*
 * Injects ClientRestAction's event bus, preferences and encrypted-preferences provider from a
 * ChinaAppScope; other scopes leave them unset, and there is no static injection. The prefs
 * assigned here is ClientRestAction's own field, which hides the same-named field declared in
 * SecurityRestAction.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientRestAction_Metacode implements Metacode<ClientRestAction>, InjectMetacode<ClientRestAction> {
    public ClientRestAction_Metacode() {}

    @Override
    public Class<ClientRestAction> getMasterClass() {
        return ClientRestAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ClientRestAction entity) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            entity.bus = scopeImpl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            entity.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            entity.encryptedPrefsProvider = scopeImpl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
