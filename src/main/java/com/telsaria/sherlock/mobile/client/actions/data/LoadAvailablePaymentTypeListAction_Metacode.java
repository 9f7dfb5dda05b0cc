/*
 * Connects LoadAvailablePaymentTypeListAction to the injection framework. inject fills dbManager
 * and prefs from the producers of a ChinaAppScope. injectStatic, run from the action's static
 * block, sets the static provider so that each get asks the ClientAppScope producer for an
 * instance. MetaProducerImpl is that producer. It builds a plain new action each time, so
 * customerTypes and amendJobId still have to be set, which newInstance does.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailablePaymentTypeListAction_Metacode implements Metacode<LoadAvailablePaymentTypeListAction>, InjectMetacode<LoadAvailablePaymentTypeListAction> {

    public Class<LoadAvailablePaymentTypeListAction> getMasterClass() {
        return LoadAvailablePaymentTypeListAction.class;
    }

    public void inject(MetaScope<?> __scope__, LoadAvailablePaymentTypeListAction __entity__) {

        // In any scope that is not a ChinaAppScope, neither dbManager nor prefs is assigned.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __entity__.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            __entity__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    public void injectStatic(MetaScope<?> __scope__) {

        // Only a ClientAppScope assigns the provider; in other scopes the static field keeps its
        // current value.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl<?> __scope = (ClientAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            LoadAvailablePaymentTypeListAction.provider =
                    new Provider<LoadAvailablePaymentTypeListAction>() {
                        // The scope's producer is looked up on every get call, not once when the
                        // provider is created.
                        public LoadAvailablePaymentTypeListAction get() {
                            return __scope.com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_ClientAppScope_MetaProducer().getInstance();
                        }
                    };
        }

    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {

            this.__scope__ = __scope__;

        }

        public Class<? extends LoadAvailablePaymentTypeListAction> getEntityClass() {
            return LoadAvailablePaymentTypeListAction.class;
        }

        /**
         * Returns a fresh action on each call; this producer keeps no instance.
         */
        public LoadAvailablePaymentTypeListAction getInstance() {
            return new LoadAvailablePaymentTypeListAction();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
