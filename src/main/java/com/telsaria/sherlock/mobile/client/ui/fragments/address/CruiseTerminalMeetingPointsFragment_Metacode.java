/*
 * Connects CruiseTerminalMeetingPointsFragment to ClientAppScope. injectStatic binds the static
 * provider used by newInstance. inject fills shipTerminalDetailsActivityClass from the scope's
 * ShipTerminalDetailsActivity producer. MetaProducerImpl builds plain instances with the
 * no-argument constructor. Both injectStatic and inject act only when the scope is assignable to
 * ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CruiseTerminalMeetingPointsFragment_Metacode implements Metacode<CruiseTerminalMeetingPointsFragment>, InjectMetacode<CruiseTerminalMeetingPointsFragment> {
    
    public Class<CruiseTerminalMeetingPointsFragment> getMasterClass() {
        return CruiseTerminalMeetingPointsFragment.class;
    }
    
    public void injectStatic(MetaScope<?> __metaScope) {
        if (__metaScope.isAssignable(ClientAppScope.class))
            __bindOnceProviders((ClientAppScope_Metacode.MetaScopeImpl) __metaScope);
    }
    
    public void inject(MetaScope<?> __metaScope, CruiseTerminalMeetingPointsFragment __master) {
        // Only the Class object is taken from the producer through getEntityClass; no activity
        // instance is created here.
        if (__metaScope.isAssignable(ClientAppScope.class))
            __master.shipTerminalDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) __metaScope).com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
    
    private void __bindOnceProviders(final ClientAppScope_Metacode.MetaScopeImpl __metaScope) {
        // get() goes back to the scope's producer on every call instead of holding one fragment.
        CruiseTerminalMeetingPointsFragment.provider = new Provider<CruiseTerminalMeetingPointsFragment>() {
            public CruiseTerminalMeetingPointsFragment get() {
                return __metaScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer().getInstance();
            }
        };
    }
    
    /**
     * getInstance returns a new fragment on every call; no method here reads the stored scope
     * field.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer {
        
        public ClientAppScope __scope__;
        
        public MetaProducerImpl(ClientAppScope __scope) {
            __scope__ = __scope;
        }
        
        public boolean isImplemented() {
            return true;
        }
        
        public CruiseTerminalMeetingPointsFragment getInstance() {
            return new CruiseTerminalMeetingPointsFragment();
        }
        
        public Class<? extends CruiseTerminalMeetingPointsFragment> getEntityClass() {
            return CruiseTerminalMeetingPointsFragment.class;
        }
    }
}
