/*
 * Supplies the injected Context of LoadPhoneCountryCodesAction from a Jeta meta scope, taking it
 * from the ChinaAppScope producer when the scope is assignable to ChinaAppScope. injectStatic sets
 * nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadPhoneCountryCodesAction_Metacode implements Metacode<LoadPhoneCountryCodesAction>, InjectMetacode<LoadPhoneCountryCodesAction> {
    public Class<LoadPhoneCountryCodesAction> getMasterClass() {
        return LoadPhoneCountryCodesAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoadPhoneCountryCodesAction obj) {
        // For any other scope the field is left alone, so context stays null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> mscope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            // fields
            obj.context = mscope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
