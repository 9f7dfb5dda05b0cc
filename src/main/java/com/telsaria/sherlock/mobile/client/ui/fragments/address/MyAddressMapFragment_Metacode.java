/*
 * Connects MyAddressMapFragment to Jeta injection scopes. inject fills the fragment's application
 * field from a ChinaAppScope, and injectStatic installs the fragment's static provider when given
 * a ClientAppScope. The nested MetaProducerImpl builds a new fragment on every getInstance call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressMapFragment_Metacode implements Metacode<MyAddressMapFragment>, InjectMetacode<MyAddressMapFragment> {

    public Class<MyAddressMapFragment> getMasterClass() {
        return MyAddressMapFragment.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, MyAddressMapFragment com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_) {
        // Only a scope assignable to ChinaAppScope sets the field, and any other scope leaves
        // application as it was. The cast relies on such a scope being a
        // ChinaAppScope_Metacode.MetaScopeImpl.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_.application = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scp__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider keeps the captured scope and asks its producer on each get(), so
            // fragments are built only when requested, not when injectStatic runs.
            MyAddressMapFragment.provider = new Provider<MyAddressMapFragment>() {
                @Override
                public MyAddressMapFragment get() {
                    return __scp__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer {

        /**
         * Stored at construction, but getInstance below never reads it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public MyAddressMapFragment getInstance() {
            // No caching: each call returns a separate fragment from the no-argument constructor.
            return new MyAddressMapFragment();
        }

        public boolean isImplemented() {
            // Always reports that a producer implementation exists.
            return true;
        }

        public Class<? extends MyAddressMapFragment> getEntityClass() {
            return MyAddressMapFragment.class;
        }

    }

}
