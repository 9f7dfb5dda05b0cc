/*
 * Injects the plain SharedPreferences into a LoginAnonymousAction when the scope is assignable to
 * ChinaAppScope. For any other scope the field stays null. No static injection is done.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginAnonymousAction_Metacode implements Metacode<LoginAnonymousAction>, InjectMetacode<LoginAnonymousAction> {
    public Class<LoginAnonymousAction> getMasterClass() {
        return LoginAnonymousAction.class;
    }

    public void inject(MetaScope<?> scope, LoginAnonymousAction instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope) {
    }
}
