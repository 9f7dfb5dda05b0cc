/*
 * Injection helper for LoginRetailAction. It sets the SharedPreferences and the encrypted
 * preferences provider from the scope's producers when the scope is assignable to ChinaAppScope;
 * other scopes leave both fields untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginRetailAction_Metacode implements Metacode<LoginRetailAction>, InjectMetacode<LoginRetailAction>
{
	public Class<LoginRetailAction> getMasterClass(){
		return LoginRetailAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, LoginRetailAction instance)
	{
		if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
            instance.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            instance.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Does nothing, since LoginRetailAction has no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> newInstance)
	{
	}
}
