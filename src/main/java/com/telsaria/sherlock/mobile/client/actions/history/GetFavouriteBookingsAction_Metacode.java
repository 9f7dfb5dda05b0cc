/*
 * Injects GetFavouriteBookingsAction's database manager. It does so only when the given scope is
 * assignable to the imported app scope, taking the instance from that scope's DbManager producer;
 * otherwise it leaves the field unchanged. injectStatic is empty because no static members exist.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFavouriteBookingsAction_Metacode implements Metacode<GetFavouriteBookingsAction>, InjectMetacode<GetFavouriteBookingsAction> {

	@Override
	public Class<GetFavouriteBookingsAction> getMasterClass() {
		return GetFavouriteBookingsAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, GetFavouriteBookingsAction object) {
		// The assignability check keeps the cast below from being applied to other scope types.
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			object.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {
	}
}
