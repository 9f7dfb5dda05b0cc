/*
 * Builds BookingDetailsMapFragment instances for the injection framework. injectStatic sets the
 * fragment's static provider only when the scope is a ClientAppScope. Each provider.get() asks
 * that scope for its producer, and getInstance returns a new fragment. inject changes nothing,
 * because the fragment has no instance fields to fill.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsMapFragment_Metacode implements Metacode<BookingDetailsMapFragment>, InjectMetacode<BookingDetailsMapFragment> {
    
    /**
     * The producer keeps the scope it was created with in __scope__. getInstance builds a new
     * fragment on each call and reads nothing from the scope.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer {
        public ClientAppScope __scope__;
    
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override public Class<? extends BookingDetailsMapFragment> getEntityClass() {
            return BookingDetailsMapFragment.class;
        }

        @Override public BookingDetailsMapFragment getInstance() {
            BookingDetailsMapFragment instance = new BookingDetailsMapFragment();
    
            return instance;
        }

        @Override public boolean isImplemented() {
            return true;
        }
    }
    
    @Override public void injectStatic(MetaScope<?> $scope) {
        // Any other scope leaves the provider untouched, so newInstance would then fail on a null
        // provider unless something else sets it.
        if ($scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) $scope;
            // The provider fetches the scope's producer on every get() call instead of keeping
            // one, so each call returns a new fragment.
            BookingDetailsMapFragment.provider = new Provider<BookingDetailsMapFragment>() {
                @Override public BookingDetailsMapFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override public void inject(MetaScope<?> $scope, BookingDetailsMapFragment $instance) {

    }

    @Override public final Class<BookingDetailsMapFragment> getMasterClass() {
        return BookingDetailsMapFragment.class;
    }
    

}
