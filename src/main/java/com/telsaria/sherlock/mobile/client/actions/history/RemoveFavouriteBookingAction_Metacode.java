/*
 * Injection code for RemoveFavouriteBookingAction. inject sets dbManager from the app scope's
 * DbManager producer only if the scope is assignable to ChinaAppScope, and otherwise leaves the
 * field untouched. injectStatic is empty because nothing static is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveFavouriteBookingAction_Metacode extends Object implements Metacode<RemoveFavouriteBookingAction>, InjectMetacode<RemoveFavouriteBookingAction> {

	@Override
	public Class<RemoveFavouriteBookingAction> getMasterClass() {
		return RemoveFavouriteBookingAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, RemoveFavouriteBookingAction instance) {
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			instance.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {
	}
}
