/*
 * Static injection for BookingDetailsActiveModelFragment. With the client app scope, it sets the
 * fragment's static provider to one that asks the scope's producer on every get call.
 * MetaProducerImpl is a producer that builds a new fragment on each getInstance call. Instance
 * injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsActiveModelFragment_Metacode
    implements Metacode<BookingDetailsActiveModelFragment>,
               InjectMetacode<BookingDetailsActiveModelFragment>
{
    public Class<BookingDetailsActiveModelFragment> getMasterClass() {
        return BookingDetailsActiveModelFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The provider keeps a reference to scope s and asks its producer on every get, so the
            // result is whatever that producer returns at call time.
            BookingDetailsActiveModelFragment.provider = new Provider<BookingDetailsActiveModelFragment>() {
                @Override
                public BookingDetailsActiveModelFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) { __scope__ = scope; }
        public Class<? extends BookingDetailsActiveModelFragment> getEntityClass() { return BookingDetailsActiveModelFragment.class; }
        /**
         * Returns a new fragment on every call, with no caching.
         */
        public BookingDetailsActiveModelFragment getInstance() { return new BookingDetailsActiveModelFragment(); }
        public boolean isImplemented() { return true; }
    }

    /**
     * Intentionally empty: this class has no instance fields to inject, only the static provider.
     */
    @Override
    public void inject(MetaScope<?> scope, BookingDetailsActiveModelFragment instance) {

    }
}
