/*
 * Generated injector for CompleteAccountCreationAction. It fills dbManager only when the scope is
 * a ChinaAppScope, and otherwise leaves the field as it was. There is nothing to inject
 * statically.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CompleteAccountCreationAction_Metacode implements Metacode<CompleteAccountCreationAction>, InjectMetacode<CompleteAccountCreationAction> {
    public java.lang.Class<CompleteAccountCreationAction> getMasterClass() {
        return CompleteAccountCreationAction.class;
    }

    public void inject(MetaScope<?> scope, CompleteAccountCreationAction value) {
        // The cast to MetaScopeImpl relies on this assignability check; other scopes skip
        // injection entirely.
        if (scope.isAssignable(ChinaAppScope.class))
            value.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(MetaScope<?> scope) {
    }

}
