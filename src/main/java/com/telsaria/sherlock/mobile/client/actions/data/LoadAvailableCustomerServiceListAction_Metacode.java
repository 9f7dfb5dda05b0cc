/*
 * Jeta injection metadata for LoadAvailableCustomerServiceListAction: inject assigns its context
 * field from the application scope's Context producer. It does so only when the scope is
 * assignable to ChinaAppScope, which it then casts to ChinaAppScope_Metacode.MetaScopeImpl to
 * reach that producer. getMasterClass reports the target class, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableCustomerServiceListAction_Metacode implements Metacode<LoadAvailableCustomerServiceListAction>, InjectMetacode<LoadAvailableCustomerServiceListAction> {

    @Override
    public Class<LoadAvailableCustomerServiceListAction> getMasterClass() {
        return LoadAvailableCustomerServiceListAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, LoadAvailableCustomerServiceListAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.context = appScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
