/*
 * Generated injection wiring for the favourite-address fragment. When static injection runs with a
 * client app scope, it sets the fragment's static provider to one that asks that scope's producer
 * for each instance. There is nothing to inject per instance. The producer implementation creates
 * a new fragment on every request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Scope injection metacode for SelectFavoriteAddressFragment
 */
public class SelectFavoriteAddressFragment_Metacode implements Metacode<SelectFavoriteAddressFragment>, InjectMetacode<SelectFavoriteAddressFragment> {
    public Class<SelectFavoriteAddressFragment> getMasterClass() {
        return SelectFavoriteAddressFragment.class;
    }
    public void injectStatic(MetaScope<?> scope) {
        // Any other scope leaves the provider as it was.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The provider goes back to the scope's producer on every get, so each call to
            // newInstance gets a new fragment.
            SelectFavoriteAddressFragment.provider = new Provider<SelectFavoriteAddressFragment>() {
                public SelectFavoriteAddressFragment get() {
                    return scopeImpl.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }
    /**
     * The fragment has no injected instance fields, so this does nothing.
     */
    public void inject(MetaScope<?> scope, SelectFavoriteAddressFragment fragment) {
    }
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) { __scope__ = scope; }
        public Class<? extends SelectFavoriteAddressFragment> getEntityClass() { return SelectFavoriteAddressFragment.class; }
        /**
         * Builds a new fragment with the no-argument constructor each time and keeps no cached
         * instance.
         */
        public SelectFavoriteAddressFragment getInstance() { return new SelectFavoriteAddressFragment(); }
        public boolean isImplemented() { return true; }
    }
}
