/*
 * Connects a BookingDetailsActivity instance to the Jeta event bus, its layout views, its
 * saved-state bundle and its dependency scopes. applySubscribers registers one observer that
 * forwards each CheckJobOfferEvent to the activity, and applyFindViews copies five views from the
 * window into the activity's fields. applySaveRetains and applyRestoreRetains move retainContext
 * through the bundle under one shared key. inject fills fields according to which scopes the given
 * scope can be assigned to, and MetaProducerImpl lets ClientAppScope report the activity class and
 * create instances of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

/** @see BookingDetailsActivity */
public class BookingDetailsActivity_Metacode
        implements Metacode<BookingDetailsActivity>, SubscriberMetacode<BookingDetailsActivity>,
        FindViewMetacode<BookingDetailsActivity>,
        RetainMetacode<BookingDetailsActivity>,
        InjectMetacode<BookingDetailsActivity> {

    @Override
    public Class<BookingDetailsActivity> getMasterClass() {
        return BookingDetailsActivity.class;
    }

    /**
     * Each call builds a fresh handler that holds just this one registration, recorded under the
     * event class it was registered for.
     */
    @Override
    public SubscriptionHandler applySubscribers(
            EventBus eventBus, final BookingDetailsActivity master) {
        SubscriptionHandler subscriptions = new SubscriptionHandler();
        // The anonymous observer captures the final master, so every event reaches the same
        // activity instance that was passed in here.
        subscriptions.add(BookingDetailsSubscriptionService.CheckJobOfferEvent.class, eventBus.register(BookingDetailsSubscriptionService.CheckJobOfferEvent.class, new EventObserver<BookingDetailsSubscriptionService.CheckJobOfferEvent>() {
            @Override
            public void onEvent(BookingDetailsSubscriptionService.CheckJobOfferEvent event) {
                master.onCheckJobOfferEvent(event);
            }
        }, 0));
        return subscriptions;
    }

    /**
     * Searches from the window's decor view, so it covers the whole window, and the content view
     * has to be set before this runs.
     */
    @Override
    public void applyFindViews(BookingDetailsActivity master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * findViewById returns null for an id missing from the hierarchy, which leaves the field null.
     * An id that resolves to a view of another type fails the cast with a ClassCastException.
     */
    @Override
    public void applyFindViews(BookingDetailsActivity master, View view) {
        master.slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.bookingDetailsActivity_slidingLayout);
        master.confirmButtonTextView = (CustomerTypeTextView) view.findViewById(R.id.bookingDetailsActivity_confirmButtonTextView);
        master.journeyTimeTextView = (CustomerTypeTextView) view.findViewById(R.id.bookingDetailsActivity_journeyTimeTextView);
        master.confirmButton = (RelativeLayout) view.findViewById(R.id.bookingDetailsActivity_confirmButton);
        master.confirmButtonLoadingView = (FrameLayout) view.findViewById(R.id.bookingDetailsActivity_confirmButtonLoadingView);
    }

    @Override
    public void applySaveRetains(BookingDetailsActivity master, Bundle bundle) {
        // The key must match the one used in applyRestoreRetains. RetainContext has to be
        // Serializable to fit putSerializable.
        bundle.putSerializable("BookingDetailsActivity_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(BookingDetailsActivity master, Bundle bundle) {
        // Bundle.getSerializable returns null when the key is absent, so restoring from a bundle
        // this class never saved into sets retainContext to null.
        master.retainContext = (BookingDetailsActivity.RetainContext) bundle.getSerializable("BookingDetailsActivity_retainContext");
    }

    /**
     * The two scope checks are independent rather than else-if, so a scope assignable to both
     * ChinaAppScope and ClientAppScope fills both groups of fields.
     */
    @Override
    public void inject(MetaScope<?> __scope__, BookingDetailsActivity master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            // The cast is made only after isAssignable confirms the scope, which keeps it from
            // failing here.
            ChinaAppScope_Metacode.MetaScopeImpl<?> _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            master.prefs = _scope_.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.jsonManager = _scope_.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = _scope_.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = _scope_.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl _scope_ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // These fields receive Class objects from getEntityClass, not instances, so the
            // activity holds only the types of the other screens.
            master.flightDetailsActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.redirectActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.searchAddressActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.shipTerminalDetailsActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.mainActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.caymanRedirectActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            // The factory defers creation, so each call passes the job context, customer type and
            // values known at that moment to the producer, rather than fixing them when injection
            // runs.
            master.factory = new BookingDetailsActivity.MetaFactory() {
                @Override public InitBookingDataForCustomerAction getInitBookingDataForCustomerAction(JobContext jobContext, CustomerType customerType, HashMap<CustomerType, String> values) {
                    return _scope_.com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer().getInstance(jobContext, customerType, values);
                }
            };
            master.trainStationDetailsActivityClass = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.deliveryActivity = _scope_.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * BookingDetailsActivity has no static fields to fill, so nothing happens here.
     */
    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }

    /**
     * The scope passed to the constructor is stored, but neither getEntityClass nor getInstance
     * reads it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends BookingDetailsActivity> getEntityClass() {
            return BookingDetailsActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public BookingDetailsActivity getInstance() {
            // Builds the activity with its no-argument constructor. No fields are injected here;
            // that is left to inject.
            return new BookingDetailsActivity();
        }
    }
}
