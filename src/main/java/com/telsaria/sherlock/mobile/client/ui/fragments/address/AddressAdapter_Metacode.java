/*
 * Injects the Context of an AddressAdapter from ChinaAppScope; there is nothing to inject
 * statically.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddressAdapter_Metacode implements Metacode<AddressAdapter>, InjectMetacode<AddressAdapter> {

    @Override
    public Class<AddressAdapter> getMasterClass() {
        return AddressAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, AddressAdapter obj) {
        // Only a scope assignable to ChinaAppScope is used; any other scope leaves the context
        // field untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scopeX = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            obj.context = scopeX.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
