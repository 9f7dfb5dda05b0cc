package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SearchAddressByNameFragment_Metacode implements Metacode<SearchAddressByNameFragment>, InjectMetacode<SearchAddressByNameFragment> {

    @Override
    public Class<SearchAddressByNameFragment> getMasterClass() {
        return SearchAddressByNameFragment.class;
    }

    /**
     * Builds plain instances with new. The static provider set in injectStatic delegates here on
     * every get(), so each call yields a fresh fragment.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer {

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        public ClientAppScope __scope__;

        @Override
        public Class<? extends SearchAddressByNameFragment> getEntityClass() {
            return SearchAddressByNameFragment.class;
        }

        @Override
        public SearchAddressByNameFragment getInstance() {
            return new SearchAddressByNameFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public void inject(MetaScope<?> __scope, SearchAddressByNameFragment __instance) {
        // Injection only applies for a ClientAppScope. In any other scope baseActionActivityClass
        // stays null, and showTerminalsFragment would build its intent with a null class.
        if (__scope.isAssignable(ClientAppScope.class)) {
            // The activity class is taken from the BaseActionActivity producer of the scope, so
            // the concrete subclass is chosen by the scope.
            __instance.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) __scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope) {
        if (__scope.isAssignable(ClientAppScope.class)) {
            // The scope is captured in a final local so that the provider resolves the producer
            // lazily, at each get() call.
            final ClientAppScope_Metacode.MetaScopeImpl __scopeCopy = (ClientAppScope_Metacode.MetaScopeImpl) __scope;
            SearchAddressByNameFragment.provider = new Provider<SearchAddressByNameFragment>() {
                public SearchAddressByNameFragment get() {
                    return __scopeCopy.com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }
}
