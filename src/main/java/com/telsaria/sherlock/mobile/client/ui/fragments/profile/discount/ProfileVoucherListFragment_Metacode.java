/*
 * Injection metadata for ProfileVoucherListFragment, parallel to the loyalty-card one.
 * MetaProducerImpl creates plain instances. injectStatic gives the fragment a static Provider that
 * fetches a new instance from the ClientAppScope producer on each get, and this is what
 * newInstance returns. inject does nothing because the fragment has no instance @Inject fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileVoucherListFragment_Metacode implements Metacode<ProfileVoucherListFragment>, InjectMetacode<ProfileVoucherListFragment> {

    @Override
    public Class<ProfileVoucherListFragment> getMasterClass() {
        return ProfileVoucherListFragment.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer {

        /**
         * Stored by the constructor and not read anywhere in this class.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ProfileVoucherListFragment> getEntityClass() {
            return ProfileVoucherListFragment.class;
        }

        @Override
        public ProfileVoucherListFragment getInstance() {
            // Each call builds a new fragment; nothing is cached.
            ProfileVoucherListFragment entity = new ProfileVoucherListFragment();
            return entity;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Only scopes assignable to ClientAppScope set the provider; others leave it untouched.
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast assumes the assignable scope is ClientAppScope_Metacode.MetaScopeImpl.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            ProfileVoucherListFragment.provider =
                new Provider<ProfileVoucherListFragment>() {
                    @Override
                    public ProfileVoucherListFragment get() {
                        // The producer is resolved on every get, so repeated newInstance calls
                        // give distinct fragments.
                        return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_ClientAppScope_MetaProducer().getInstance();
                    }
                };
        }

    }

    @Override
    public void inject(MetaScope<?> scope, ProfileVoucherListFragment target) {

    }
}
