/*
 * Supplies injection and creation for LoadBookingSettingsAction. inject sets dbManager from the
 * DbManager producer when the scope is assignable to ChinaAppScope and leaves it unset otherwise.
 * The nested MetaProducerImpl implements the ClientAppScope producer interface for this action: it
 * keeps the scope it was built with and creates actions for customer-type lists passed to
 * getInstance.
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

public class LoadBookingSettingsAction_Metacode implements Metacode<LoadBookingSettingsAction>, InjectMetacode<LoadBookingSettingsAction> {
	public LoadBookingSettingsAction_Metacode() {
	}

	public Class<LoadBookingSettingsAction> getMasterClass() {
		return LoadBookingSettingsAction.class;
	}

	public void inject(MetaScope<?> s, LoadBookingSettingsAction entity) {
		if (s.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) s;
			entity.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> scope) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		public Class<? extends LoadBookingSettingsAction> getEntityClass() {
			return LoadBookingSettingsAction.class;
		}

		/**
		 * Each call returns a new action that holds the given list. Its dbManager is not set here
		 * and needs a separate inject call before execute.
		 */
		public LoadBookingSettingsAction getInstance(List<CustomerType> customerTypes) {
			return new LoadBookingSettingsAction(customerTypes);
		}

		public boolean isImplemented() {
			return true;
		}
	}
}
