/*
 * Jeta meta code for AddressesRestrictionsHelper that fills its static actionExecutor field from
 * an injection scope. Instance injection does nothing, since the only injected field is static.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddressesRestrictionsHelper_Metacode implements
    Metacode<AddressesRestrictionsHelper>,
    InjectMetacode<AddressesRestrictionsHelper>
{

    @Override
    public Class<AddressesRestrictionsHelper> getMasterClass() {
        return AddressesRestrictionsHelper.class;
    }

    /**
     * Has no body, so injecting an instance sets nothing.
     */
    @Override
    public void inject(MetaScope<?> injectionScope, AddressesRestrictionsHelper entity) {
    }

    public void injectStatic(MetaScope<?> injectionScope) {
        {
            // Only a ChinaAppScope can supply the executor; for any other scope the field keeps
            // its current value.
            if (injectionScope.isAssignable(ChinaAppScope.class)) {
                // The cast relies on the scope being ChinaAppScope's implementation and asks its
                // ActionExecutor producer for an instance.
                com.telsaria.china.actions.ActionExecutor value = ((ChinaAppScope_Metacode.MetaScopeImpl) injectionScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
                AddressesRestrictionsHelper.actionExecutor = value;
            }
        }
    }

}
