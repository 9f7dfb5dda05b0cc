/*
 * Supplies SearchHistoryBookingAction's dbManager. inject copies the DbManager from the app
 * scope's producer only if the scope is assignable to ChinaAppScope, and otherwise leaves the
 * field unset. injectStatic is empty because the action has no static injection targets.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SearchHistoryBookingAction_Metacode extends Object implements Metacode<SearchHistoryBookingAction>, InjectMetacode<SearchHistoryBookingAction> {

	@Override
	public Class<SearchHistoryBookingAction> getMasterClass() {
		return SearchHistoryBookingAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, SearchHistoryBookingAction instance) {
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			instance.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {
	}
}
