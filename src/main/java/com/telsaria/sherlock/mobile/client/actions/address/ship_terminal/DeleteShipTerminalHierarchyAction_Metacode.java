/*
 * Fills the injected dbManager and prefs of DeleteShipTerminalHierarchyAction from the application
 * scope's producers.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteShipTerminalHierarchyAction_Metacode implements Metacode<DeleteShipTerminalHierarchyAction>,InjectMetacode<DeleteShipTerminalHierarchyAction> {

    @Override
    public Class<DeleteShipTerminalHierarchyAction> getMasterClass() {
        return DeleteShipTerminalHierarchyAction.class;
    }


    @Override
    public void inject(MetaScope<?> scope, DeleteShipTerminalHierarchyAction instance) {
        // Fields are set only for a scope assignable to ChinaAppScope; with any other scope they
        // stay null and execute would fail on them.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }


    /**
     * The action has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
