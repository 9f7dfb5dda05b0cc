/*
 * Generated injector for DeletePayPalAccountAction. It sets dbManager from a ChinaAppScope's
 * DbManager producer and does nothing for other scopes or for static injection.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeletePayPalAccountAction_Metacode implements Metacode<DeletePayPalAccountAction>, InjectMetacode<DeletePayPalAccountAction> {
    public java.lang.Class<DeletePayPalAccountAction> getMasterClass() {
        return DeletePayPalAccountAction.class;
    }

    public void inject(MetaScope<?> scope, DeletePayPalAccountAction value) {
        // The cast is reached only after the scope has been confirmed assignable to ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class))
            value.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(MetaScope<?> scope) {
    }

}
