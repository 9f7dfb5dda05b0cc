/*
 * Injects LoginAction's own two preference fields from a ChinaAppScope; any other scope leaves
 * them unset.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginAction_Metacode implements Metacode<LoginAction>, InjectMetacode<LoginAction> {
    public Class<LoginAction> getMasterClass() {
        return LoginAction.class;
    }

    public void inject(MetaScope<?> scope, LoginAction instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // Both values come from the scope's producers. Plain SharedPreferences is set first,
            // then the encrypted preferences provider that execute and the login helpers read
            // from.
            instance.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            instance.encryptedPrefsProvider = chinaScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope) {
    }
}
