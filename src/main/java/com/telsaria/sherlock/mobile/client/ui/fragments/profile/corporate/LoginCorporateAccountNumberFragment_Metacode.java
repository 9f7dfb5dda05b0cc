/*
 * Wires LoginCorporateAccountNumberFragment into ClientAppScope injection. injectStatic sets the
 * fragment's static provider, whose get() asks the scope's producer for an instance.
 * MetaProducerImpl is a producer that builds a new fragment on each getInstance call. Instance
 * injection does nothing, since the fragment has no injected instance fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginCorporateAccountNumberFragment_Metacode
        implements Metacode<LoginCorporateAccountNumberFragment>, InjectMetacode<LoginCorporateAccountNumberFragment> {

    @Override public Class<LoginCorporateAccountNumberFragment> getMasterClass() {return LoginCorporateAccountNumberFragment.class;}

    @SuppressWarnings({"unchecked"})
    @Override public void injectStatic(final MetaScope<?> __scope__) {
        // For a scope that isn't a ClientAppScope the provider is not assigned, so newInstance
        // uses whatever provider already held.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __s = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            LoginCorporateAccountNumberFragment.provider = new Provider<LoginCorporateAccountNumberFragment>() {
                // Resolves the producer on each call, so every newInstance call goes through the
                // scope.
                @Override public LoginCorporateAccountNumberFragment get() {
                    return __s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override public void inject(MetaScope<?> __scope__, LoginCorporateAccountNumberFragment fragment) {}

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override public boolean isImplemented() {return true;}

        @Override public LoginCorporateAccountNumberFragment getInstance() {
            // No caching: each call returns a separate fragment.
            return new LoginCorporateAccountNumberFragment();
        }

        @Override public Class<? extends LoginCorporateAccountNumberFragment> getEntityClass() {
            return LoginCorporateAccountNumberFragment.class;
        }

    }
}
