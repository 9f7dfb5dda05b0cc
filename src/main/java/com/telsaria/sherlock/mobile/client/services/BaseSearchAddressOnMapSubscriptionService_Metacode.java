/*
 * Implements the Jeta injection contract for BaseSearchAddressOnMapSubscriptionService:
 * getMasterClass names the target type, inject fills actionExecutor from the ChinaAppScope
 * producer, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseSearchAddressOnMapSubscriptionService_Metacode
    implements Metacode<BaseSearchAddressOnMapSubscriptionService>, InjectMetacode<BaseSearchAddressOnMapSubscriptionService> {
    
    public Class<BaseSearchAddressOnMapSubscriptionService> getMasterClass() {
        return BaseSearchAddressOnMapSubscriptionService.class;
    }

    @Override
    public void inject(MetaScope<?> scope, BaseSearchAddressOnMapSubscriptionService t) {
        // A scope not assignable to ChinaAppScope leaves actionExecutor untouched, so on a fresh
        // instance it stays null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            t.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }


    @Override
    public void injectStatic(MetaScope<?> scope) {}
}
