/*
 * Fills the injected dbManager and prefs of LoadShipTerminalHierarchyAction from the application
 * scope's producers.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadShipTerminalHierarchyAction_Metacode implements Metacode<LoadShipTerminalHierarchyAction>,InjectMetacode<LoadShipTerminalHierarchyAction> {

    @Override
    public Class<LoadShipTerminalHierarchyAction> getMasterClass() {
        return LoadShipTerminalHierarchyAction.class;
    }


    @Override
    public void inject(MetaScope<?> scope, LoadShipTerminalHierarchyAction instance) {
        // Fields are set only for a ChinaAppScope-compatible scope; otherwise they stay null and
        // execute would fail reading prefs.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }


    /**
     * No static injected fields exist, so there is nothing to do.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
