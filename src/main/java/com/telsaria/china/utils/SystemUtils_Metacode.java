/*
 * Static injection for SystemUtils: injectStatic sets SystemUtils.resources from the ChinaAppScope
 * Resources producer, and inject does nothing for instances.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SystemUtils_Metacode implements Metacode<SystemUtils>, InjectMetacode<SystemUtils> {

	@Override
	public Class<SystemUtils> getMasterClass() {
		return SystemUtils.class;
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
		// For any scope that is not a ChinaAppScope, SystemUtils.resources is left unset.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
			SystemUtils.resources = __scope__.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void inject(MetaScope<?> scope, SystemUtils entity) {
	}
}
