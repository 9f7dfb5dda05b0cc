/*
 * Injects dependencies into LoadRecentAddressListAction: getMasterClass names the class it serves,
 * and inject sets the action's dbManager from the scope's DbManager producer. The field is set
 * only when the scope is assignable to ChinaAppScope; otherwise it stays unset. injectStatic does
 * nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadRecentAddressListAction_Metacode
        implements Metacode<LoadRecentAddressListAction>, InjectMetacode<LoadRecentAddressListAction> {
	
	// Master -----------------------------------------------------------------
	
	@Override
	public Class<LoadRecentAddressListAction> getMasterClass() {
		return LoadRecentAddressListAction.class;
	}
	
	// Inject -----------------------------------------------------------------
	
	@Override
	public void inject(MetaScope<?> scope, LoadRecentAddressListAction instance) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			instance.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	//-------------------------------------------------------------------------
}
