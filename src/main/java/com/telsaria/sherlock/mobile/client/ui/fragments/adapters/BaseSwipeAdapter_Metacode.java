/*
 * Sets BaseSwipeAdapter's prefs from the application scope's SharedPreferences producer when the
 * given scope is assignable to ChinaAppScope; other scopes leave the field untouched.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseSwipeAdapter_Metacode implements Metacode<BaseSwipeAdapter>, InjectMetacode<BaseSwipeAdapter> {
	public Class<BaseSwipeAdapter> getMasterClass() {
		return BaseSwipeAdapter.class;
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}

	@Override
	public void inject(MetaScope<?> scope, BaseSwipeAdapter target) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			target.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
				.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}
}
