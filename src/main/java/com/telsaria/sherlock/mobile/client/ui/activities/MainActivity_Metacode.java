/*
 * Binds MainActivity to the event bus, its views, saved state and dependency scopes. Each method
 * takes the activity as master and writes its fields directly. applySubscribers forwards two event
 * types to handler methods and returns a handle for the registrations. applyFindViews fills the
 * view fields, and applySaveRetains and applyRestoreRetains move four fields through a Bundle
 * under matching keys. inject takes its values from whichever scopes the given scope is assignable
 * to.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;
import java.util.HashSet;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

/**
 * One class implements every binding interface for MainActivity, so the same instance serves
 * subscription, view lookup, retain and injection calls.
 */
public class MainActivity_Metacode implements Metacode<MainActivity>, SubscriberMetacode<MainActivity>,
		FindViewMetacode<MainActivity>, RetainMetacode<MainActivity>,
		InjectMetacode<MainActivity> {

	@Override
	public Class<MainActivity> getMasterClass() {
		return MainActivity.class;
	}

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, MainActivity master) {
        SubscriptionHandler _s = new SubscriptionHandler()			;
		_s.add((Class) BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class,
				eventBus.register(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class, new EventObserver<BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent>() {
			@Override
			public void onEvent(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
				// Active-job update events reach the activity with no filtering.
				master.onUpdateActiveJobEvent(event);
			}
		}, 0));
		_s.add((Class) ClientRestAction.ReloginFailedMessage.class,
				eventBus.register(ClientRestAction.ReloginFailedMessage.class, new EventObserver<ClientRestAction.ReloginFailedMessage>() {
			@Override
			public void onEvent(ClientRestAction.ReloginFailedMessage event) {
				// A relogin-failed message reaches onAccountOnHoldResponse only when an IdsFilter
				// built with id 900 accepts it. Messages of that type that it rejects are dropped
				// silently.
				if (!new IdsFilter(900).accepts(null, null, event)) return;
				master.onAccountOnHoldResponse(event);
			}
		}, 0));
        return _s;
    }

    @Override
	public void applyFindViews(MainActivity master, Activity activity) {
		// This searches the window's decor view, so it covers the whole window hierarchy. It must
		// run after the content view is set, or every field below becomes null.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(MainActivity master, View view) {
		master.favoriteBookingButton = (LinearLayout) view.findViewById(R.id.mainActivity_favoriteBookingButton)			;
		master.followYourDriverButton = (LinearLayout) view.findViewById(R.id.mainActivity_followYourDriverButton)			;
		master.activeBookingsCountTextView = (TextView) view.findViewById(R.id.mainActivity_activeBookingsCountTextView)			;
		master.pickupNowLayout = (LinearLayout) view.findViewById(R.id.mainActivity_pickupNowLayout)			;
		master.confirmPickupTextView = (CustomerTypeTextView) view.findViewById(R.id.mainActivity_confirmPickupTextView)			;
		master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar)			;
		master.confirmPickupLayout = (LinearLayout) view.findViewById(R.id.mainActivity_confirmPickupLayout)			;
		master.confirmPickupDateImageView = (ImageView) view.findViewById(R.id.mainActivity_confirmPickupDateImageView)			;
		master.confirmPickupDateTextView = (CustomerTypeTextView) view.findViewById(R.id.mainActivity_confirmPickupDateTextView)			;
		master.favoriteAddressButton = (LinearLayout) view.findViewById(R.id.mainActivity_favoriteAddressButton)			;
		master.navigationView = (NavigationView) view.findViewById(R.id.mainActivity_navigationView)			;
		master.activeBookingsCountLayout = (LinearLayout) view.findViewById(R.id.mainActivity_activeBookingsCountLayout)			;
		master.pickupLaterLayout = (LinearLayout) view.findViewById(R.id.mainActivity_pickupLaterLayout)			;
		master.drawerLayout = (DrawerLayout) view.findViewById(R.id.mainActivity_drawerLayout)			;
		master.pickupButtonsLayout = (LinearLayout) view.findViewById(R.id.pickupButtonsLayout)			;
	}

    @Override
	public void applySaveRetains(MainActivity master, Bundle saver) {
		saver.putBoolean("MainActivity_monitorActiveJobsServiceInited", master.monitorActiveJobsServiceInited)			;
		saver.putSerializable("MainActivity_unratedBookingSet", master.unratedBookingSet)			;
		saver.putSerializable("MainActivity_dropAddress", master.dropAddress)			;
		saver.putSerializable("MainActivity_activeBookings", master.activeBookings)			;
	}

    @Override
	public void applyRestoreRetains(MainActivity master, Bundle saver) {
		master.monitorActiveJobsServiceInited = saver.getBoolean("MainActivity_monitorActiveJobsServiceInited")			;
		// The raw casts assume the saved objects are a HashSet and an ArrayList; any other stored
		// type throws ClassCastException here.
		master.unratedBookingSet = (HashSet) saver.getSerializable("MainActivity_unratedBookingSet")			;
		master.dropAddress = (Address) saver.getSerializable("MainActivity_dropAddress")			;
		master.activeBookings = (ArrayList) saver.getSerializable("MainActivity_activeBookings")			;
	}

	@Override
	public void inject(MetaScope<?> scope, MainActivity master) {
        if (scope.isAssignable(ChinaAppScope.class))
		master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        if (scope.isAssignable(ClientAppScope.class)) {
		master.flightDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.welcomeActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.historyListActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.bookingDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.locationUtils = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
		master.historyItemActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.profileDiscountListActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.shipTerminalDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
		master.trainStationDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
	}}

	@Override
	public void injectStatic(MetaScope<?> scope) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends MainActivity> getEntityClass() {
			return MainActivity.class;
		}

		@Override
		public MainActivity getInstance() {
			return new MainActivity();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
