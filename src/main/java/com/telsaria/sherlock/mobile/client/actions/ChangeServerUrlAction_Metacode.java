/*
 * Injects ChangeServerUrlAction's preferences and database manager from a ChinaAppScope. For any
 * other scope inject leaves both fields unset, and static injection has nothing to do.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeServerUrlAction_Metacode implements Metacode<ChangeServerUrlAction>, InjectMetacode<ChangeServerUrlAction> {
    public ChangeServerUrlAction_Metacode() {}

    @Override
    public Class<ChangeServerUrlAction> getMasterClass() {
        return ChangeServerUrlAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ChangeServerUrlAction entity) {
        // The cast below holds only if a ChinaAppScope-compatible scope is a MetaScopeImpl.
        // execute dereferences dbManager and prefs directly, so it depends on this assignment
        // having run.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            entity.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            entity.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
