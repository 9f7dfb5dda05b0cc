/*
 * Generated injection wiring for the special-place meeting-points fragment. Static injection with
 * a client app scope installs a provider that gets each instance from that scope's producer. The
 * per-instance inject does nothing. The producer implementation returns a new fragment each time
 * it is asked.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Scope injection metacode for SpecialPlaceMeetingPointsModalFragment
 */
public class SpecialPlaceMeetingPointsModalFragment_Metacode implements Metacode<SpecialPlaceMeetingPointsModalFragment>, InjectMetacode<SpecialPlaceMeetingPointsModalFragment> {
    public Class<SpecialPlaceMeetingPointsModalFragment> getMasterClass() {
        return SpecialPlaceMeetingPointsModalFragment.class;
    }
    public void injectStatic(MetaScope<?> scope) {
        // Only a client app scope installs the provider; other scopes leave it unchanged.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The scope captured here is used on every get, and each get delegates to the producer
            // again.
            SpecialPlaceMeetingPointsModalFragment.provider = new Provider<SpecialPlaceMeetingPointsModalFragment>() {
                public SpecialPlaceMeetingPointsModalFragment get() {
                    return scopeImpl.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }
    /**
     * The fragment declares no injected instance fields.
     */
    public void inject(MetaScope<?> scope, SpecialPlaceMeetingPointsModalFragment fragment) {
    }
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) { __scope__ = scope; }
        public Class<? extends SpecialPlaceMeetingPointsModalFragment> getEntityClass() { return SpecialPlaceMeetingPointsModalFragment.class; }
        /**
         * Always constructs a new fragment and caches nothing.
         */
        public SpecialPlaceMeetingPointsModalFragment getInstance() { return new SpecialPlaceMeetingPointsModalFragment(); }
        public boolean isImplemented() { return true; }
    }
}
