/*
 * Injection helper for HideBookingAction: inject fills dbManager from the scope's DbManager
 * producer, but only when that scope is assignable to ChinaAppScope. Other scopes leave the field
 * unchanged, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HideBookingAction_Metacode
        implements 	Metacode<HideBookingAction>,
                    InjectMetacode<HideBookingAction>
{
	public Class<HideBookingAction> getMasterClass() {
		return HideBookingAction.class;
	}

	@Override
	public void inject(MetaScope<?> scope, HideBookingAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {}
}
