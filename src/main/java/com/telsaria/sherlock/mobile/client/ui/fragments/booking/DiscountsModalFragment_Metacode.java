/*
 * Connects DiscountsModalFragment to Jeta injection and Androjeta retain handling. Save and
 * restore copy the customer type and job through a Bundle. `inject` fills the action executor from
 * a ChinaAppScope, and `injectStatic` sets the static provider from a ClientAppScope. Each
 * `provider.get` asks the scope's producer, whose `MetaProducerImpl.getInstance` builds a new
 * fragment every time.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DiscountsModalFragment_Metacode 
    implements Metacode<DiscountsModalFragment>, 
        RetainMetacode<DiscountsModalFragment>, 
        InjectMetacode<DiscountsModalFragment> {
        
    @Override
    public Class<DiscountsModalFragment> getMasterClass() {
        return DiscountsModalFragment.class;
    }

    @Override
    public void applySaveRetains(
                DiscountsModalFragment instance, 
                Bundle savedState
            ) {
        // Keys carry the class name so they do not collide with other retained entries in the same
        // Bundle; both values go in as Serializable.
        savedState.putSerializable("DiscountsModalFragment_customerType", instance.customerType);
        savedState.putSerializable("DiscountsModalFragment_job", instance.job);
    }

    @Override
    public void applyRestoreRetains(
                DiscountsModalFragment instance, 
                Bundle savedState
            ) {
        // Reads back with the same keys and casts; a key absent from the Bundle comes back as
        // null.
        instance.customerType = (CustomerType) savedState.getSerializable("DiscountsModalFragment_customerType");
        instance.job = (JobContext) savedState.getSerializable("DiscountsModalFragment_job");
    }

    @Override
    public void inject(
                MetaScope<?> scope, 
                DiscountsModalFragment instance
            ) {
        // Only a scope assignable to ChinaAppScope fills the executor; any other scope leaves the
        // field as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope; 
            instance.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(
                MetaScope<?> scope
                ) {
        // The provider is set only for a ClientAppScope; otherwise it stays null and `newInstance`
        // cannot obtain a fragment.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The provider keeps the scope and asks its producer on every `get`, so nothing is
            // cached here.
            DiscountsModalFragment.provider = 
                new Provider<DiscountsModalFragment>() {
                    @Override 
                    public DiscountsModalFragment get() {
                        return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer().getInstance();
                    }
                };
        }
    }
    
    /**
     * Producer registered with ClientAppScope for this fragment; it stores the scope given at
     * construction.
     */
    static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer {
    
        public ClientAppScope __scope__;
    
        public MetaProducerImpl(
                    ClientAppScope scope
                ) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DiscountsModalFragment> getEntityClass() {
            return DiscountsModalFragment.class;
        }

        @Override
        public DiscountsModalFragment getInstance() {
            // A plain constructor call gives a fresh fragment per request.
            return new DiscountsModalFragment();
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer can actually supply instances.
            return true;
        }
        
    }
}
