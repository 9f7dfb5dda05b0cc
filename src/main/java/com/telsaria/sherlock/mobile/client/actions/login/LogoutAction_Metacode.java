/*
 * Injection helper for LogoutAction that fills its fields from two kinds of scope. A scope
 * assignable to ChinaAppScope supplies the encrypted preferences provider, the action executor and
 * SharedPreferences. A scope assignable to ClientAppScope supplies the StorageBean. A scope
 * matching both fills all four fields, and one matching neither leaves them unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LogoutAction_Metacode implements Metacode<LogoutAction>, InjectMetacode<LogoutAction>
{
	public Class<LogoutAction> getMasterClass(){
		return LogoutAction.class;
	}

	@Override
	public void inject(MetaScope<?> metaScope, LogoutAction instance)
	{
		if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
            instance.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            instance.executor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
		// Checked on its own rather than as an else branch, so both blocks can run for the same
		// scope.
		if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> scope = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope);
            instance.storageBean = scope.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Does nothing, since LogoutAction has no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> newInstance)
	{
	}
}
