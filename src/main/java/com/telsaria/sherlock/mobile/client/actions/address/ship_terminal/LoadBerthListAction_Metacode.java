/*
 * Fills the injected dbManager and prefs of LoadBerthListAction from the application scope's
 * producers.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadBerthListAction_Metacode implements Metacode<LoadBerthListAction>,InjectMetacode<LoadBerthListAction> {

    @Override
    public Class<LoadBerthListAction> getMasterClass() {
        return LoadBerthListAction.class;
    }


    @Override
    public void inject(MetaScope<?> scope, LoadBerthListAction instance) {
        // Only a ChinaAppScope-compatible scope sets the fields; otherwise they stay null and
        // execute would fail on prefs.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }


    /**
     * There are no static injected fields, so this is empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
