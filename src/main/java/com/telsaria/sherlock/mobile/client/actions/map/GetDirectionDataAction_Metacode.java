/*
 * Wires GetDirectionDataAction into the client's dependency scopes. inject fills the action's
 * executor, time provider and route helper from a ChinaAppScope. MetaProducerImpl hands out a
 * single GetDirectionDataAction per producer, built on the first getInstance call and returned on
 * every later call.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDirectionDataAction_Metacode
        implements Metacode<GetDirectionDataAction>, InjectMetacode<GetDirectionDataAction> {

    @Override
    public Class<GetDirectionDataAction> getMasterClass() {
        return GetDirectionDataAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, GetDirectionDataAction instance) {
        // Fields are set only when the scope can be treated as a ChinaAppScope. For any other
        // scope the three fields are left as they were.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            instance.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                    .getInstance();
            instance.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            instance.routeUtils = scope.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer {

        public ClientAppScope __scope__;
        /**
         * volatile, together with the double check in getInstance, lets callers skip the lock once
         * the instance exists while still seeing a fully built object.
         */
        private volatile GetDirectionDataAction instance;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends GetDirectionDataAction> getEntityClass() {
            return GetDirectionDataAction.class;
        }

        @Override
        public GetDirectionDataAction getInstance() {
            // The first check avoids locking after creation. The second, made inside the lock,
            // stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new GetDirectionDataAction();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }

}
