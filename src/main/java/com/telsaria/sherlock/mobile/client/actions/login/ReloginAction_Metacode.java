/*
 * Injection helper for ReloginAction. When the scope is assignable to ChinaAppScope, it sets
 * SharedPreferences and the encrypted preferences provider from that scope's producers; other
 * scopes change nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReloginAction_Metacode implements Metacode<ReloginAction>, InjectMetacode<ReloginAction>
{
	public Class<ReloginAction> getMasterClass(){
		return ReloginAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, ReloginAction instance)
	{
		if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
            instance.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            instance.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Empty, since ReloginAction declares no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> newInstance)
	{
	}
}
