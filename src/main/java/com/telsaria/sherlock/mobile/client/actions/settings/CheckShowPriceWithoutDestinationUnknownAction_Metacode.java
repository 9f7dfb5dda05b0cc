/*
 * Injects the DbManager into a CheckShowPriceWithoutDestinationUnknownAction. The field is filled
 * only when the scope passed to inject is assignable to ChinaAppScope: that scope is cast to its
 * MetaScopeImpl, and its DbManager producer returns the instance. Other scopes leave the field
 * unset, and injectStatic adds nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceWithoutDestinationUnknownAction_Metacode implements Metacode<CheckShowPriceWithoutDestinationUnknownAction>, InjectMetacode<CheckShowPriceWithoutDestinationUnknownAction> {
	public CheckShowPriceWithoutDestinationUnknownAction_Metacode() {
	}

	public Class<CheckShowPriceWithoutDestinationUnknownAction> getMasterClass() {
		return CheckShowPriceWithoutDestinationUnknownAction.class;
	}

	public void inject(MetaScope<?> s, CheckShowPriceWithoutDestinationUnknownAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
