/*
 * Fills the dbManager field of a GetSystemSettingsAction. When the scope is assignable to
 * ChinaAppScope, the scope is cast to its implementation and the DbManager producer supplies the
 * value. Otherwise the field stays unset, and there is no static injection.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetSystemSettingsAction_Metacode implements Metacode<GetSystemSettingsAction>, InjectMetacode<GetSystemSettingsAction> {
	public GetSystemSettingsAction_Metacode() {
	}

	public Class<GetSystemSettingsAction> getMasterClass() {
		return GetSystemSettingsAction.class;
	}

	public void inject(MetaScope<?> s, GetSystemSettingsAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
