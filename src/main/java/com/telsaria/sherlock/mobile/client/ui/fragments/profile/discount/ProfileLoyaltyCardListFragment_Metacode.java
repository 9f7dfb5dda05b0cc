/*
 * Injection metadata for ProfileLoyaltyCardListFragment. MetaProducerImpl builds plain instances
 * with the no-argument constructor. injectStatic installs a static Provider on the fragment, and
 * that Provider asks the ClientAppScope producer for a new instance on each get, which is what
 * newInstance returns. inject is empty because the fragment declares no instance @Inject fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileLoyaltyCardListFragment_Metacode implements Metacode<ProfileLoyaltyCardListFragment>, InjectMetacode<ProfileLoyaltyCardListFragment> {

    @Override
    public Class<ProfileLoyaltyCardListFragment> getMasterClass() {
        return ProfileLoyaltyCardListFragment.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer {

        /**
         * Held for the producer's lifetime but not read by any code in this class.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ProfileLoyaltyCardListFragment> getEntityClass() {
            return ProfileLoyaltyCardListFragment.class;
        }

        @Override
        public ProfileLoyaltyCardListFragment getInstance() {
            // A fresh instance each call; nothing is cached.
            ProfileLoyaltyCardListFragment entity = new ProfileLoyaltyCardListFragment();
            return entity;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Only a scope assignable to ClientAppScope sets the provider; any other scope leaves it
        // as it was, null if never set.
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast assumes the assignable scope is the MetaScopeImpl of
            // ClientAppScope_Metacode.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            ProfileLoyaltyCardListFragment.provider =
                new Provider<ProfileLoyaltyCardListFragment>() {
                    @Override
                    public ProfileLoyaltyCardListFragment get() {
                        // The producer is looked up on every get, so each call yields a new
                        // fragment.
                        return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_ClientAppScope_MetaProducer().getInstance();
                    }
                };
        }

    }

    @Override
    public void inject(MetaScope<?> scope, ProfileLoyaltyCardListFragment target) {

    }
}
