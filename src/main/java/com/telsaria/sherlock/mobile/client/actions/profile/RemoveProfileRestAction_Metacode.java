/*
 * Fills the three injected fields of a RemoveProfileRestAction (the action executor, shared
 * preferences and encrypted-preferences provider) from a scope. When the scope is assignable to
 * ChinaAppScope, it is cast to that scope's implementation and each field takes the instance its
 * matching producer returns. Any other scope leaves the fields untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveProfileRestAction_Metacode implements
        Metacode<RemoveProfileRestAction>, InjectMetacode<RemoveProfileRestAction> {
    @Override
    public Class<RemoveProfileRestAction> getMasterClass() {
        return RemoveProfileRestAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, RemoveProfileRestAction object) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast depends on the isAssignable check just above.
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            object.executor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            object.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            object.encryptedPrefsProvider = s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The action has no static members to inject, so this method is empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
