/*
 * Injection step for ChinaPreferenceActivity: when given an ActivityScope, it sets the activity's
 * delegator from that scope's delegator producer. Other scopes leave the field untouched, and
 * static injection does nothing.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ChinaPreferenceActivity_Metacode implements Metacode<ChinaPreferenceActivity>, InjectMetacode<ChinaPreferenceActivity> {
	@Override
	public Class<ChinaPreferenceActivity> getMasterClass() {
		return ChinaPreferenceActivity.class;
	}
	@Override
	public void inject(MetaScope<?> scope, ChinaPreferenceActivity object) {
		if (scope.isAssignable(ActivityScope.class)) {
			// The cast relies on ActivityScope scopes being backed by
			// ActivityScope_Metacode.MetaScopeImpl.
			object.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
		}
	}
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
