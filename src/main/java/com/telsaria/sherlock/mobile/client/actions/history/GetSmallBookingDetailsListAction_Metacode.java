/*
 * Injection helper for GetSmallBookingDetailsListAction: when the given scope is assignable to
 * ChinaAppScope, inject sets the action's dbManager from that scope's DbManager producer. With any
 * other scope the field is left untouched, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetSmallBookingDetailsListAction_Metacode
        implements 	Metacode<GetSmallBookingDetailsListAction>,
                    InjectMetacode<GetSmallBookingDetailsListAction>
{
	public Class<GetSmallBookingDetailsListAction> getMasterClass() {
		return GetSmallBookingDetailsListAction.class;
	}

	@Override
	public void inject(MetaScope<?> scope, GetSmallBookingDetailsListAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {}
}
