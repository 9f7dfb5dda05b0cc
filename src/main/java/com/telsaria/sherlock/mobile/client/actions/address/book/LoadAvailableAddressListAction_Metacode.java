/*
 * Injects dependencies into LoadAvailableAddressListAction. A scope assignable to ChinaAppScope
 * supplies timeProvider and resources from its producers, and a scope assignable to ClientAppScope
 * supplies storageBean. Each field stays unset unless its scope check passes, and execute reads
 * all three of them on its cache-miss path. injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableAddressListAction_Metacode
        implements Metacode<LoadAvailableAddressListAction>, InjectMetacode<LoadAvailableAddressListAction> {
	
	// Master -----------------------------------------------------------------
	
	@Override
	public Class<LoadAvailableAddressListAction> getMasterClass() {
		return LoadAvailableAddressListAction.class;
	}
	
	// Inject -----------------------------------------------------------------
	
	@Override
	public void inject(MetaScope<?> scope, LoadAvailableAddressListAction instance) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			instance.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			instance.resources = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
		}
        // A separate if, not an else branch, so a scope assignable to both types fills all three
        // fields.
        if (scope.isAssignable(ClientAppScope.class)) {
            instance.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	//-------------------------------------------------------------------------
}
