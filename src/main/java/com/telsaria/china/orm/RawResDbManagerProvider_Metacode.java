/*
 * Injects the Resources field of a RawResDbManagerProvider. Only a scope assignable to
 * ChinaAppScope is handled: it is cast to that scope's implementation and its Resources producer
 * supplies the instance, while for other scopes the field stays as it was. Static injection has
 * nothing to do.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RawResDbManagerProvider_Metacode implements Metacode<RawResDbManagerProvider>, InjectMetacode<RawResDbManagerProvider> {

	@Override
	public Class<RawResDbManagerProvider> getMasterClass() {
		return RawResDbManagerProvider.class;
	}

	@Override
	public void inject(MetaScope<?> scope, RawResDbManagerProvider master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> threadScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.resources = threadScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
