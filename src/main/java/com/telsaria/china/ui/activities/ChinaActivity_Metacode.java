/*
 * Injection hook for ChinaActivity. When the scope is an ActivityScope, it sets delegator from
 * that scope's producer. It does no static injection and has no observable support, because
 * ChinaActivity has no observer list.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChinaActivity_Metacode implements
        Metacode<ChinaActivity>,
        InjectMetacode<ChinaActivity> {

    public ChinaActivity_Metacode() {
        super();
    }

    @Override
    public Class<ChinaActivity> getMasterClass() {
        return ChinaActivity.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, ChinaActivity instance) {
        // Scopes of any other type leave delegator untouched, and ChinaActivity's callbacks then
        // fail on a null delegator.
        if (scope.isAssignable(ActivityScope.class)) {
            instance.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
    }
}
