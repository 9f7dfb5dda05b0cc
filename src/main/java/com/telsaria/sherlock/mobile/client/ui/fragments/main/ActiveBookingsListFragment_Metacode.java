/*
 * Connects ActiveBookingsListFragment to the Jeta framework. It registers onUpdateActiveJobEvent
 * on the EventBus for UpdateActiveJobsEvent and saves and restores the two @Retain fields in a
 * Bundle. It also injects the fragment's MetaFactory, which creates the list adapter through the
 * ClientAppScope producer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class ActiveBookingsListFragment_Metacode implements Metacode<ActiveBookingsListFragment>, SubscriberMetacode<ActiveBookingsListFragment>, RetainMetacode<ActiveBookingsListFragment>, InjectMetacode<ActiveBookingsListFragment> {
    public Class<ActiveBookingsListFragment> getMasterClass() {
        return ActiveBookingsListFragment.class;
    }

    public SubscriptionHandler applySubscribers(EventBus bus, final ActiveBookingsListFragment master) {
        // The returned handler holds the event-bus registration made for the fragment, keyed by
        // the event class.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class, bus.register(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class, new EventObserver<BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent>() {
            public void onEvent(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
                // Forwards every UpdateActiveJobsEvent straight to the fragment, on whatever
                // thread delivers it; the fragment posts its own UI work to the main thread.
                master.onUpdateActiveJobEvent(event);
            }
        }, 0));
        return handler;
    }

    public void applySaveRetains(ActiveBookingsListFragment fragment, Bundle bundle) {
        // The keys must match those in applyRestoreRetains; if either side changes, the restore
        // brings back null values.
        bundle.putSerializable("ActiveBookingsListFragment_activeBookings", fragment.activeBookings);
        bundle.putSerializable("ActiveBookingsListFragment_customerType", fragment.customerType);
    }

    public void applyRestoreRetains(ActiveBookingsListFragment fragment, Bundle bundle) {
        // If a key is missing from the Bundle, getSerializable returns null and the field becomes
        // null; the list cast is unchecked.
        fragment.activeBookings = (ArrayList)bundle.getSerializable("ActiveBookingsListFragment_activeBookings");
        fragment.customerType = (CustomerType)bundle.getSerializable("ActiveBookingsListFragment_customerType");
    }

    public void inject(MetaScope<?> scope, final ActiveBookingsListFragment fragment) {
        // For any scope that is not a ClientAppScope, nothing is injected and the fragment's
        // factory field stays as it was.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            fragment.factory = new ActiveBookingsListFragment.MetaFactory() {
                public ActiveBookingsListAdapter getActiveBookingsListAdapter(List<BookingListDto> bookings, SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> itemRemoveListener, OnListItemSelectedListener<BookingListDto> listItemSelectedListener) {
                    // Each call gets its adapter from the scope's producer, passing the bookings
                    // and both listeners through unchanged.
                    return scopeImpl.com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer().getInstance(bookings, itemRemoveListener, listItemSelectedListener);
                }
            };
        }

    }

    public void injectStatic(MetaScope<?> scope) {
    }
}
