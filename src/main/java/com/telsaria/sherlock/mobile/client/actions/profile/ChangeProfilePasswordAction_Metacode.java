/*
 * Fills the @Inject fields of ChangeProfilePasswordAction from a Jeta meta scope. When the scope
 * is assignable to ChinaAppScope, prefs and encryptedPrefsProvider receive the instances from that
 * scope's producers. getMasterClass ties this injector to its target class, and injectStatic has
 * nothing to set.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeProfilePasswordAction_Metacode implements Metacode<ChangeProfilePasswordAction>, InjectMetacode<ChangeProfilePasswordAction> {
    public Class<ChangeProfilePasswordAction> getMasterClass() {
        return ChangeProfilePasswordAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ChangeProfilePasswordAction obj) {
        // For any other scope both fields are left untouched, so they stay null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> mscope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            // fields
            obj.prefs = mscope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            obj.encryptedPrefsProvider = mscope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
