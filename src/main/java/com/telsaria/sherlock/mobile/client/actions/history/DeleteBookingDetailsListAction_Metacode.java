/*
 * Injects DeleteBookingDetailsListAction's two dependencies, the database manager and the shared
 * preferences. Both come from producers of the same app-scope implementation, and they are filled
 * only when the scope is assignable to the imported app scope class. injectStatic does nothing
 * because no static members are injected.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteBookingDetailsListAction_Metacode implements Metacode<DeleteBookingDetailsListAction>, InjectMetacode<DeleteBookingDetailsListAction> {

	@Override
	public Class<DeleteBookingDetailsListAction> getMasterClass() {
		return DeleteBookingDetailsListAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, DeleteBookingDetailsListAction object) {
		if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The cast is done once here for dbManager; prefs repeats the same cast inline, and
            // both read from the same scope object.
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            object.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			object.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
	}

	@Override
	public void injectStatic(MetaScope<?> metaScope) {
	}
}
