/*
 * Supplies Jeta injection for CruiseTerminalsFragment. injectStatic installs the static provider,
 * inject sets the per-instance details activity class, and MetaProducerImpl builds plain
 * instances. Both injection methods act only when the scope is assignable to ClientAppScope,
 * casting it to ClientAppScope_Metacode.MetaScopeImpl. For any other scope they leave the fields
 * as they are.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CruiseTerminalsFragment_Metacode
        implements Metacode<CruiseTerminalsFragment>, InjectMetacode<CruiseTerminalsFragment> {

    @Override
    public Class<CruiseTerminalsFragment> getMasterClass() {
        return CruiseTerminalsFragment.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, CruiseTerminalsFragment entity) {
        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // The class comes from the scope's producer for ShipTerminalDetailsActivity, so that
            // scope decides which concrete activity the fragment launches.
            entity.shipTerminalDetailsActivityClass = scope.
                com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // An anonymous provider holds the scope and asks its producer on each get(), rather
            // than keeping one fragment.
            CruiseTerminalsFragment.provider = new Provider<CruiseTerminalsFragment>() {
                @Override
                public CruiseTerminalsFragment get() {
                    return scope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer {

        /**
         * Scope passed in at construction.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends CruiseTerminalsFragment> getEntityClass() {
            return CruiseTerminalsFragment.class;
        }

        @Override
        public CruiseTerminalsFragment getInstance() {
            // Each call builds a new fragment. No fields are injected at this point, and
            // newInstance sets customerType and addressSearchType afterwards.
            return new CruiseTerminalsFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
