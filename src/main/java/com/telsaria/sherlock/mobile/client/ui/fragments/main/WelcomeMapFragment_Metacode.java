/*
 * Connects WelcomeMapFragment to the injection library, in the same way as the city fragment but
 * with no view binding. injectStatic, given a ClientAppScope, assigns the static provider; each
 * get() asks that scope for its WelcomeMapFragment producer and returns that producer's
 * getInstance(). MetaProducerImpl implements that producer interface, and its getInstance builds a
 * new fragment with no arguments. For any other scope the provider is left as it was. inject has
 * no body, since only the static provider is set.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings({"all"})
public class WelcomeMapFragment_Metacode implements Metacode<WelcomeMapFragment>,InjectMetacode<WelcomeMapFragment> {

    @Override
    public Class<WelcomeMapFragment> getMasterClass() {
        return WelcomeMapFragment.class;
    }

    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast is guarded by the isAssignable check above.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            WelcomeMapFragment.provider = new Provider<WelcomeMapFragment>() {
                // The scope is looked up on every call, so each newInstance gets whatever that
                // producer returns at that time.
                public WelcomeMapFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void inject(MetaScope<?> scope, WelcomeMapFragment object) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer {
        /**
         * Holds the scope passed in; getInstance does not use it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public boolean isImplemented() {
            return true;
        }

        public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment.class;
        }

        /**
         * Creates a fresh fragment each call, with no caching and no arguments.
         */
        public com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment getInstance() {
            com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment contextEntity = new com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment();
            return contextEntity;
        }
    }
}
