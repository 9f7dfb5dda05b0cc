package com.telsaria.china.os;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injection code for ActionAsyncTask. Its ActionExecutor comes from the ChinaAppScope producer.
 */
public class ActionAsyncTask_Metacode implements Metacode<ActionAsyncTask>, InjectMetacode<ActionAsyncTask> {

	@Override
	public Class<ActionAsyncTask> getMasterClass() {
		return ActionAsyncTask.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final ActionAsyncTask obj) {
		// Any other scope leaves executor unassigned.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
			obj.executor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
