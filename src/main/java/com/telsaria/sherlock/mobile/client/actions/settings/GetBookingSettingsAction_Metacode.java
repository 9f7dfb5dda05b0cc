/*
 * Injects both dependencies of a GetBookingSettingsAction from a scope. When the scope is
 * assignable to ChinaAppScope, dbManager comes from its DbManager producer. When it is assignable
 * to ClientAppScope, factory becomes an anonymous MetaFactory that asks that scope's
 * LoadBookingSettingsAction producer for an instance with the given customer-type list. The two
 * checks are independent, so one scope may fill one field, both or neither.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetBookingSettingsAction_Metacode implements Metacode<GetBookingSettingsAction>, InjectMetacode<GetBookingSettingsAction> {
	public GetBookingSettingsAction_Metacode() {
	}

	public Class<GetBookingSettingsAction> getMasterClass() {
		return GetBookingSettingsAction.class;
	}

	public void inject(MetaScope<?> s, GetBookingSettingsAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
		if (s.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) s;
			// The factory keeps the scope and delays creation, so a load action is only obtained
			// when the factory method is called.
			entity.factory = new GetBookingSettingsAction.MetaFactory() {
				public LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> customerType) {
					return scope.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer().getInstance(customerType);
				}
			};
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}
}
