package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Jeta injection metadata for GetAvailableVouchersAction: inject assigns dbManager from the
 * application scope's DbManager producer, but only for scopes assignable to ChinaAppScope.
 * getMasterClass returns the target class. No static members are injected.
 */
public class GetAvailableVouchersAction_Metacode implements Metacode<GetAvailableVouchersAction>, InjectMetacode<GetAvailableVouchersAction> {

    @Override
    public Class<GetAvailableVouchersAction> getMasterClass() {
        return GetAvailableVouchersAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, GetAvailableVouchersAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.dbManager = appScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
