/*
 * Assigns the DbManager to a GetCreditCardSettingsAction. If the scope passed to inject is
 * assignable to ChinaAppScope, it is cast to that scope's MetaScopeImpl and its DbManager producer
 * provides the instance. Any other scope leaves dbManager unset, and injectStatic performs no
 * work.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetCreditCardSettingsAction_Metacode implements Metacode<GetCreditCardSettingsAction>, InjectMetacode<GetCreditCardSettingsAction> {
	public GetCreditCardSettingsAction_Metacode() {
	}

	public Class<GetCreditCardSettingsAction> getMasterClass() {
		return GetCreditCardSettingsAction.class;
	}

	public void inject(MetaScope<?> s, GetCreditCardSettingsAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
