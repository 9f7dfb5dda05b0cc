/*
 * Sets the injected prefs field of LoadProfilePaymentTypeListAction from a Jeta meta scope, using
 * the SharedPreferences producer when the scope is assignable to ChinaAppScope. getMasterClass
 * names the target class, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadProfilePaymentTypeListAction_Metacode implements Metacode<LoadProfilePaymentTypeListAction>, InjectMetacode<LoadProfilePaymentTypeListAction> {
    public Class<LoadProfilePaymentTypeListAction> getMasterClass() {
        return LoadProfilePaymentTypeListAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoadProfilePaymentTypeListAction obj) {
        // For any other scope prefs is not set, and the action's preference reads would then hit a
        // null field.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> mscope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            // fields
            obj.prefs = mscope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
