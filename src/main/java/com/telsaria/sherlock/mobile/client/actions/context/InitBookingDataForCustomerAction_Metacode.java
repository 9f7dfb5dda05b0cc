/*
 * Connects InitBookingDataForCustomerAction to Jeta scopes in two ways. Its inject method fills
 * the action's SharedPreferences from a ChinaAppScope's producer and skips any other scope, while
 * static injection does nothing. The nested MetaProducerImpl lets a ClientAppScope create the
 * action from a job, a customer type and a payment map, building a new instance on each
 * getInstance call.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.SharedPreferences;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.HashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class InitBookingDataForCustomerAction_Metacode implements Metacode<InitBookingDataForCustomerAction>, InjectMetacode<InitBookingDataForCustomerAction> {

    @Override
    public Class<InitBookingDataForCustomerAction> getMasterClass() {
        return InitBookingDataForCustomerAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final InitBookingDataForCustomerAction masterInstance) {
        // Other scopes leave prefs as they were; execute reads prefs only when looking up a
        // default PayPal account.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            SharedPreferences instance = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            masterInstance.prefs = instance;
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    /**
     * Holds the ClientAppScope it was built with and serves as that scope's producer for this
     * action.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends InitBookingDataForCustomerAction> getEntityClass() {
            return InitBookingDataForCustomerAction.class;
        }

        @Override
        public InitBookingDataForCustomerAction getInstance(JobContext job, CustomerType customerType, HashMap<CustomerType, String> map) {
            InitBookingDataForCustomerAction initBookingDataForCustomerAction = new InitBookingDataForCustomerAction(job, customerType, map);
            return initBookingDataForCustomerAction;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
