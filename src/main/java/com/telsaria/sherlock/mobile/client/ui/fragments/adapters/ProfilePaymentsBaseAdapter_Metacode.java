/*
 * Fills ProfilePaymentsBaseAdapter's two injected fields from a ChinaAppScope. When the given
 * scope is assignable to that scope, it casts to the scope implementation and takes the
 * Application and SharedPreferences instances from its producers. Any other scope leaves both
 * fields untouched, and static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfilePaymentsBaseAdapter_Metacode implements Metacode<ProfilePaymentsBaseAdapter>, InjectMetacode<ProfilePaymentsBaseAdapter> {

    @Override
    public Class<ProfilePaymentsBaseAdapter> getMasterClass() {
        return ProfilePaymentsBaseAdapter .class;
    }

    @Override
    public void inject(MetaScope<?> scope, ProfilePaymentsBaseAdapter instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            instance.context = scopeImpl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
