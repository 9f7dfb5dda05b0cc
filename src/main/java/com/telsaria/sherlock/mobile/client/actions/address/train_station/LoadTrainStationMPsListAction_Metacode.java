/*
 * Injector for LoadTrainStationMPsListAction. It fills dbManager from the application scope's
 * DbManager producer, and only when the given scope is assignable to ChinaAppScope. For any other
 * scope the field is left as it was. The action has no static members, so the static injection
 * step does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadTrainStationMPsListAction_Metacode implements Metacode<LoadTrainStationMPsListAction>, InjectMetacode<LoadTrainStationMPsListAction> {
	@Override
    public Class<LoadTrainStationMPsListAction> getMasterClass() {
        return LoadTrainStationMPsListAction.class;
    }
    
    @Override
    public void inject(MetaScope<?> scope, LoadTrainStationMPsListAction target) {
        // The cast to the scope implementation depends on this check; without it, a foreign scope
        // would throw ClassCastException.
        if (scope.isAssignable(ChinaAppScope.class))
            target.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
