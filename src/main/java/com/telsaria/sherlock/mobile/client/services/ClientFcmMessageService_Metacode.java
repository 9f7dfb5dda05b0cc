/*
 * Implements the Jeta injection contract for ClientFcmMessageService: inject sets actionExecutor
 * from the ChinaAppScope producer, and injectStatic is empty.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientFcmMessageService_Metacode
    implements Metacode<ClientFcmMessageService>, InjectMetacode<ClientFcmMessageService> {
    
    public Class<ClientFcmMessageService> getMasterClass() {
        return ClientFcmMessageService.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ClientFcmMessageService t) {
        // Outside ChinaAppScope no assignment happens, so actionExecutor keeps its existing value.
        if (scope.isAssignable(ChinaAppScope.class)) {
            t.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }


    @Override
    public void injectStatic(MetaScope<?> scope) {}
}
