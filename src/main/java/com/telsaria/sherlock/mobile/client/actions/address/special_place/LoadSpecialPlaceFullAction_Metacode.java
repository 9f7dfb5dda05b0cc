/*
 * Fills the injected database manager and shared preferences fields of LoadSpecialPlaceFullAction
 * from a ChinaAppScope, using that scope's producers for each type.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadSpecialPlaceFullAction_Metacode implements Metacode<LoadSpecialPlaceFullAction>, InjectMetacode<LoadSpecialPlaceFullAction> {


    @Override
    public Class<LoadSpecialPlaceFullAction> getMasterClass() {
        return LoadSpecialPlaceFullAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, LoadSpecialPlaceFullAction master) {
        // Any scope that is not assignable to ChinaAppScope leaves both fields unset, so execute
        // would then fail on a null field.
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Does nothing, because the action declares no static injected members.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
