/*
 * Connects TerminalsFragment to ClientAppScope. inject fills each instance's
 * flightDetailsActivityClass, injectStatic sets the static provider that newInstance uses, and
 * MetaProducerImpl creates instances with the no-argument constructor. Both injection methods act
 * only when the scope is assignable to ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("all")
public class TerminalsFragment_Metacode implements Metacode<TerminalsFragment>, InjectMetacode<TerminalsFragment> {
    public Class<TerminalsFragment> getMasterClass() {
        return TerminalsFragment.class;
    }

    public void inject(final MetaScope<?> scope, final TerminalsFragment entity) {
        if (scope.isAssignable(ClientAppScope.class)) {
            // Stores the class that the FlightDetailsActivity producer reports, not an activity
            // instance; for other scopes the field stays null.
            entity.flightDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
        // For scopes not assignable to ClientAppScope the provider is not assigned.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            TerminalsFragment.provider = new Provider<TerminalsFragment>() {
                public TerminalsFragment get() {
                    // The scope's producer is looked up on each get(), so every newInstance call
                    // goes through it.
                    return appScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends TerminalsFragment> getEntityClass() {
            return TerminalsFragment.class;
        }

        public TerminalsFragment getInstance() {
            // Returns a new, unconfigured fragment; newInstance sets its fields afterwards.
            return new TerminalsFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
