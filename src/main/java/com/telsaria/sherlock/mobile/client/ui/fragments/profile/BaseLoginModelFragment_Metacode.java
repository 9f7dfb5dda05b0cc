/*
 * Supplies BaseLoginModelFragment with its static provider and its instances. When injectStatic
 * gets a ClientAppScope, it casts it to the scope implementation and assigns a provider. That
 * provider's get asks the scope for the fragment's producer and returns the producer's instance.
 * MetaProducerImpl, the producer type, stores its ClientAppScope and answers getInstance with a
 * new fragment from the no-arg constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseLoginModelFragment_Metacode implements Metacode<BaseLoginModelFragment>, InjectMetacode<BaseLoginModelFragment> {

    @Override
    public Class<BaseLoginModelFragment> getMasterClass() {
        return BaseLoginModelFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast relies on the isAssignable check above, and the anonymous provider below
            // captures s and uses it on every get.
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;

            BaseLoginModelFragment.provider = new Provider<BaseLoginModelFragment>() {
                @Override
                public BaseLoginModelFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };

        }
    }

    /**
     * Nothing to inject per instance, because the fragment's only injected member is the static
     * provider.
     */
    @Override
    public void inject(MetaScope<?> scope, BaseLoginModelFragment entity) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends BaseLoginModelFragment> getEntityClass() {
            return BaseLoginModelFragment.class;
        }

        @Override
        public BaseLoginModelFragment getInstance() {
            BaseLoginModelFragment entity = new BaseLoginModelFragment();

            return entity;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
