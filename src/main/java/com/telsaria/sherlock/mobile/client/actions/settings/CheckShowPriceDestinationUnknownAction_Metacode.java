/*
 * Sets the dbManager of a CheckShowPriceDestinationUnknownAction. When the given scope is
 * assignable to ChinaAppScope, it is cast to that scope's MetaScopeImpl and the instance comes
 * from its DbManager producer. Otherwise nothing is assigned, and injectStatic does nothing, so
 * the action has no static dependencies.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceDestinationUnknownAction_Metacode implements Metacode<CheckShowPriceDestinationUnknownAction>, InjectMetacode<CheckShowPriceDestinationUnknownAction> {
	public CheckShowPriceDestinationUnknownAction_Metacode() {
	}

	public Class<CheckShowPriceDestinationUnknownAction> getMasterClass() {
		return CheckShowPriceDestinationUnknownAction.class;
	}

	public void inject(MetaScope<?> s, CheckShowPriceDestinationUnknownAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
