/*
 * Generated injector for GetAvailablePayPalAccountListAction. It assigns dbManager only when the
 * scope is assignable to ChinaAppScope, and it has no static members to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetAvailablePayPalAccountListAction_Metacode implements Metacode<GetAvailablePayPalAccountListAction>, InjectMetacode<GetAvailablePayPalAccountListAction> {
    public java.lang.Class<GetAvailablePayPalAccountListAction> getMasterClass() {
        return GetAvailablePayPalAccountListAction.class;
    }

    public void inject(MetaScope<?> scope, GetAvailablePayPalAccountListAction value) {
        // The producer is obtained from the scope cast, which is valid only because of the
        // preceding assignability check.
        if (scope.isAssignable(ChinaAppScope.class))
            value.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(MetaScope<?> scope) {
    }

}
