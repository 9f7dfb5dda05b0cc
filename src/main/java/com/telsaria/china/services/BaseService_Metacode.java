/*
 * Sets BaseService's actionExecutor from the application scope's producer when the scope is
 * assignable to ChinaAppScope. Any other scope leaves the field unset, and injectStatic does
 * nothing.
 */
package com.telsaria.china.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseService_Metacode implements Metacode<BaseService>, InjectMetacode<BaseService> {

    @Override
    public Class<BaseService> getMasterClass() {
        return BaseService.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final BaseService obj) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // The instance is fetched once, during construction of the service.
            obj.actionExecutor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
