/*
 * Injects the DbManager field of a VersionedEntityProvider. Only a scope assignable to
 * ChinaAppScope is handled: it is cast to that scope's implementation and its DbManager producer
 * supplies the instance, while for other scopes the field is left as it was. Static injection has
 * nothing to do.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class VersionedEntityProvider_Metacode implements Metacode<VersionedEntityProvider>, InjectMetacode<VersionedEntityProvider> {

	@Override
	public Class<VersionedEntityProvider> getMasterClass() {
		return VersionedEntityProvider.class;
	}

	@Override
	public void inject(MetaScope<?> scope, VersionedEntityProvider master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> threadScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = threadScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
