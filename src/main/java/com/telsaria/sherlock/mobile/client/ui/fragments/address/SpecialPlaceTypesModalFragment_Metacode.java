/*
 * Connects SpecialPlaceTypesModalFragment to ClientAppScope. injectStatic sets the fragment's
 * static provider so that each get() asks the scope's producer for an instance. MetaProducerImpl
 * creates those instances with the no-argument constructor. inject is empty because the fragment
 * declares no injected instance fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("all")
public class SpecialPlaceTypesModalFragment_Metacode implements Metacode<SpecialPlaceTypesModalFragment>, InjectMetacode<SpecialPlaceTypesModalFragment> {
    public Class<SpecialPlaceTypesModalFragment> getMasterClass() {
        return SpecialPlaceTypesModalFragment.class;
    }

    public void injectStatic(final MetaScope<?> scope) {
        // For any scope not assignable to ClientAppScope the provider is left as it was, so
        // newInstance would have no provider assigned here.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            SpecialPlaceTypesModalFragment.provider = new Provider<SpecialPlaceTypesModalFragment>() {
                public SpecialPlaceTypesModalFragment get() {
                    // The scope is looked up again on every get(), not cached, so each newInstance
                    // call goes through the producer.
                    return appScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void inject(final MetaScope<?> scope, final SpecialPlaceTypesModalFragment entity) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends SpecialPlaceTypesModalFragment> getEntityClass() {
            return SpecialPlaceTypesModalFragment.class;
        }

        public SpecialPlaceTypesModalFragment getInstance() {
            // Every call builds a new fragment; no instance is reused.
            return new SpecialPlaceTypesModalFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
