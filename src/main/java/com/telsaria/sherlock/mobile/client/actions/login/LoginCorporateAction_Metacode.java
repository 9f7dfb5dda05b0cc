/*
 * Injection helper for LoginCorporateAction. inject fills its encrypted preferences provider and
 * plain SharedPreferences from the scope's producers, but only when the scope is assignable to
 * ChinaAppScope; any other scope leaves both fields unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginCorporateAction_Metacode implements Metacode<LoginCorporateAction>, InjectMetacode<LoginCorporateAction>
{
	public Class<LoginCorporateAction> getMasterClass(){
		return LoginCorporateAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, LoginCorporateAction instance)
	{
		if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
            instance.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Empty because LoginCorporateAction declares no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> newInstance)
	{
	}
}
