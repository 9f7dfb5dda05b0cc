/*
 * Injector for GetBookingsByBookingStatus. When the scope is assignable to ChinaAppScope it fills
 * dbManager from that scope's DbManager producer; otherwise it leaves the field untouched and
 * execute cannot reach the database. Static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetBookingsByBookingStatus_Metacode implements Metacode<GetBookingsByBookingStatus>, InjectMetacode<GetBookingsByBookingStatus> {
	@Override
    public Class<GetBookingsByBookingStatus> getMasterClass() {
        return GetBookingsByBookingStatus.class;
    }
    
    @Override
    public void inject(MetaScope<?> scope, GetBookingsByBookingStatus target) {
        // The check keeps the cast below from failing for other scope types.
        if (scope.isAssignable(ChinaAppScope.class))
            target.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
