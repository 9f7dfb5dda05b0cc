/*
 * Performs field injection for ActiveModel. Given a meta-scope, it fills actionExecutor and
 * restManager from that scope's producers after checking which scope classes the scope satisfies.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ActiveModel_Metacode implements Metacode<ActiveModel>, InjectMetacode<ActiveModel> {
    @Override
    public Class<ActiveModel> getMasterClass() {
        return ActiveModel.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ActiveModel instance) {
        // Each field is set only when the scope satisfies the class it needs. Otherwise the field
        // is left untouched and can stay null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        // restManager needs the client app scope, whose producer caches a single
        // ClientRestManager, so models injected from the same scope share one manager.
        if (scope.isAssignable(ClientAppScope.class)) {
            instance.restManager = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
