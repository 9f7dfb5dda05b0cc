/*
 * Fills a DbManager's injectable fields from a scope. Only a scope assignable to ChinaAppScope is
 * handled: it is cast to that scope's implementation, whose producers supply the shared
 * preferences and application instances, while any other scope leaves both fields unchanged.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DbManager_Metacode implements Metacode<DbManager>, InjectMetacode<DbManager> {

	@Override
	public Class<DbManager> getMasterClass() {
		return DbManager.class;
	}

	@Override
	public void inject(MetaScope<?> scope, DbManager master) {
		// The cast on the next line relies on this check, and static injection has nothing to
		// fill.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> threadScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.prefs = threadScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.application = threadScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
