/*
 * Sets BaseIntentService's actionExecutor from the application scope's producer when inject
 * receives a scope assignable to ChinaAppScope. Other scopes leave the field unset, and there is
 * no static injection.
 */
package com.telsaria.china.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseIntentService_Metacode implements Metacode<BaseIntentService>, InjectMetacode<BaseIntentService> {

    @Override
    public Class<BaseIntentService> getMasterClass() {
        return BaseIntentService.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final BaseIntentService obj) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // getInstance is called once here, so the service keeps this executor for its
            // lifetime.
            obj.actionExecutor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
