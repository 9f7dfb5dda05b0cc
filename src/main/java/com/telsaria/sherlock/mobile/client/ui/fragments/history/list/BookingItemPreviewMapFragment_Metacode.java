/*
 * Jeta metacode for BookingItemPreviewMapFragment. inject fills the instance's SharedPreferences
 * from a ChinaAppScope, and injectStatic installs the static provider, which builds fragments
 * through the ClientAppScope producer. MetaProducerImpl is that producer, returning a fresh
 * fragment each time.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingItemPreviewMapFragment_Metacode implements Metacode<BookingItemPreviewMapFragment>,
        InjectMetacode<BookingItemPreviewMapFragment> {

    @Override
    public Class<BookingItemPreviewMapFragment> getMasterClass() {
        return BookingItemPreviewMapFragment.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, BookingItemPreviewMapFragment entity) {
        // A scope that is not assignable to ChinaAppScope leaves prefs unchanged.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            entity.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
        // The provider is replaced only for scopes assignable to ClientAppScope; otherwise the
        // static field keeps its previous value.
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            BookingItemPreviewMapFragment.provider = new Provider<BookingItemPreviewMapFragment>() {
                @Override
                public BookingItemPreviewMapFragment get() {
                    // Each get() asks the scope's producer again rather than reusing a fragment.
                    return scope.com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The producer registered for ClientAppScope; it keeps the scope it was built with.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BookingItemPreviewMapFragment> getEntityClass() {
            return BookingItemPreviewMapFragment.class;
        }

        @Override
        public BookingItemPreviewMapFragment getInstance() {
            // No caching: every call creates a separate fragment.
            return new BookingItemPreviewMapFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
