/*
 * Fills VoucherAdapter's injected Application field from the application-wide scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class VoucherAdapter_Metacode implements Metacode<VoucherAdapter>, InjectMetacode<VoucherAdapter> {
    @Override
    public Class<VoucherAdapter> getMasterClass() {
        return VoucherAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, VoucherAdapter masterObject) {
        // Only a scope assignable to ChinaAppScope supplies the Application; any other scope
        // leaves context unchanged.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope);
            masterObject.context = chinaAppScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
