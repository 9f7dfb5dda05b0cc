/*
 * Sets the static provider of AccountInfoActiveModelFragment and builds its instances.
 * injectStatic, reached from the fragment's static block, installs a provider only when the scope
 * is a ClientAppScope. That provider fetches the scope's producer on each get and returns the
 * producer's instance. MetaProducerImpl is the producer type here: it keeps the scope it was made
 * with and creates a fragment through the no-arg constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AccountInfoActiveModelFragment_Metacode implements Metacode<AccountInfoActiveModelFragment>, InjectMetacode<AccountInfoActiveModelFragment> {

    @Override
    public Class<AccountInfoActiveModelFragment> getMasterClass() {
        return AccountInfoActiveModelFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

        // For any other scope the provider field is left as it was.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;

            AccountInfoActiveModelFragment.provider = new Provider<AccountInfoActiveModelFragment>() {
                @Override
                public AccountInfoActiveModelFragment get() {
                    // The producer is looked up from the captured scope on every get rather than
                    // once, so each newInstance call goes through the scope.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };

        }
    }

    /**
     * Empty because the fragment's only injected member is its static provider.
     */
    @Override
    public void inject(MetaScope<?> scope, AccountInfoActiveModelFragment entity) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends AccountInfoActiveModelFragment> getEntityClass() {
            return AccountInfoActiveModelFragment.class;
        }

        @Override
        public AccountInfoActiveModelFragment getInstance() {
            // Each call makes a new fragment, and the fragment's own initializers create its
            // models, not this producer.
            AccountInfoActiveModelFragment entity = new AccountInfoActiveModelFragment();

            return entity;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
