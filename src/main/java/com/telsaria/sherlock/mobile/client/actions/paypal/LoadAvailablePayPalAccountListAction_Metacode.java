/*
 * Generated injector for LoadAvailablePayPalAccountListAction. When the scope is a ChinaAppScope
 * it fills dbManager from that scope's producer; otherwise, and for static injection, nothing
 * happens.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailablePayPalAccountListAction_Metacode implements Metacode<LoadAvailablePayPalAccountListAction>, InjectMetacode<LoadAvailablePayPalAccountListAction> {
    public java.lang.Class<LoadAvailablePayPalAccountListAction> getMasterClass() {
        return LoadAvailablePayPalAccountListAction.class;
    }

    public void inject(MetaScope<?> scope, LoadAvailablePayPalAccountListAction value) {
        // The downcast is valid only because the check above has confirmed that the scope is a
        // ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class))
            value.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(MetaScope<?> scope) {
    }

}
