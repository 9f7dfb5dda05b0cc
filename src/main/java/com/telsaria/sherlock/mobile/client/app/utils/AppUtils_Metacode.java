/*
 * Sets the static baseActionActivityClass field of AppUtils from a jeta MetaScope. injectStatic
 * assigns it only when the scope is assignable to ClientAppScope, and then takes the entity class
 * from that scope's producer. Per-instance inject does nothing.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked")
public class AppUtils_Metacode implements Metacode<AppUtils>, InjectMetacode<AppUtils> {
    @Override
    public Class<AppUtils> getMasterClass() {
        return AppUtils.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            AppUtils.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void inject(MetaScope<?> scope, AppUtils instance) {
    }
}
