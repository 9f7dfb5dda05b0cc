/*
 * Fills the dbManager field of a CheckShowPriceAction from an injection scope. If the scope is
 * assignable to ChinaAppScope, it is cast to that scope's implementation and its DbManager
 * producer supplies the instance. Any other scope leaves the field unset, and there is no static
 * injection.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckShowPriceAction_Metacode implements Metacode<CheckShowPriceAction>, InjectMetacode<CheckShowPriceAction> {
	public CheckShowPriceAction_Metacode() {
	}

	public Class<CheckShowPriceAction> getMasterClass() {
		return CheckShowPriceAction.class;
	}

	public void inject(MetaScope<?> s, CheckShowPriceAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
