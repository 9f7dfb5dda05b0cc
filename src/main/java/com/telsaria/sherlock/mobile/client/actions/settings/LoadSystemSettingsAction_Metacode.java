/*
 * Injects the DbManager and SharedPreferences fields of LoadSystemSettingsAction from a
 * ChinaAppScope, getting each from that scope's producer. Any other kind of scope leaves both
 * fields unset. It also names the master class and declares no static injection.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadSystemSettingsAction_Metacode implements Metacode<LoadSystemSettingsAction>, InjectMetacode<LoadSystemSettingsAction> {

    @Override
    public Class<LoadSystemSettingsAction> getMasterClass() {
        return LoadSystemSettingsAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoadSystemSettingsAction instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast is safe only because isAssignable has just confirmed the scope type.
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            instance.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
