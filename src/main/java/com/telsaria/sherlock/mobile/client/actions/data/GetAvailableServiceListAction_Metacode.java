package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Jeta injection metadata for GetAvailableServiceListAction: when the scope is assignable to
 * ChinaAppScope, inject casts it to ChinaAppScope_Metacode.MetaScopeImpl and takes a DbManager
 * from its producer for the dbManager field. Other scopes are left alone, and injectStatic is
 * empty.
 */
public class GetAvailableServiceListAction_Metacode implements Metacode<GetAvailableServiceListAction>, InjectMetacode<GetAvailableServiceListAction> {

    @Override
    public Class<GetAvailableServiceListAction> getMasterClass() {
        return GetAvailableServiceListAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, GetAvailableServiceListAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.dbManager = appScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
