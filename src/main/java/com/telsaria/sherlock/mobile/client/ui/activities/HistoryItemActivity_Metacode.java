/*
 * Connects a HistoryItemActivity to its collaborators: it creates activity instances for the
 * client app scope, subscribes three of the activity's handler methods to event-bus events, binds
 * its view fields by resource id, and fills its injected dependencies from whichever scopes the
 * given scope matches. View binding searches the window's decor view, so it only finds views once
 * the activity's layout has been set. Event subscriptions are collected into a SubscriptionHandler
 * keyed by event class, which is returned to the caller.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryToolbarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class HistoryItemActivity_Metacode implements Metacode<HistoryItemActivity>, SubscriberMetacode<HistoryItemActivity>, FindViewMetacode<HistoryItemActivity>, InjectMetacode<HistoryItemActivity> {
    /**
     * Producer registered under the client app scope; it keeps the scope it was built with and
     * hands out activity instances.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends HistoryItemActivity> getEntityClass() {
            return HistoryItemActivity.class;
        }

        @Override
        public HistoryItemActivity getInstance() {
            // Each call constructs a new activity; nothing is cached between calls.
            return new HistoryItemActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public Class<HistoryItemActivity> getMasterClass() {
        return HistoryItemActivity.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final HistoryItemActivity master) {
        // Collects every bus registration made below under its event class, so the caller gets all
        // three subscriptions back as one object.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent.class,
                bus.register(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent.class,
                        new EventObserver<HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent>() {
                            @Override
                            public void onEvent(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent event) {
                                // The anonymous observer captures master, so the activity stays
                                // reachable from the bus for as long as this registration exists;
                                // the same holds for the two observers below.
                                master.onReceivedDriverPosition(event);
                            }
                        }
                        , 0));
        handler.add(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent.class,
                bus.register(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent.class,
                        new EventObserver<HistoryItemActivitySubscriptionService.JobUpdateFailedEvent>() {
                            @Override
                            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent event) {
                                master.onJobUpdateFailedEvent(event);
                            }
                        }
                        , 0));
        handler.add(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class,
                bus.register(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class,
                        new EventObserver<HistoryItemActivitySubscriptionService.JobUpdatedEvent>() {
                            @Override
                            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
                                master.onJobUpdatedEvent(event);
                            }
                        }
                        , 0));
        return handler;
    }
    @Override
    public void applyFindViews(HistoryItemActivity master, Activity activity) {
        // The decor view is the root of the whole window, so the lookup covers the toolbar as well
        // as the content area.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryItemActivity master, View view) {
        // Each lookup is cast straight to the field type: a missing id leaves the field null, and
        // an id bound to a different view class throws ClassCastException here.
        master.actionButtonLayout = (LinearLayout) view.findViewById(R.id.historyItemActivity_actionButtonLayout);
        master.showPassengerLocationIcon = (AppCompatImageView) view.findViewById(R.id.historyItemActivity_showPassengerLocationIcon);
        // This field uses the shared toolbar id rather than an activity-prefixed one, so the
        // layout must contain a view with that id of type HistoryToolbarView.
        master.toolbarView = (HistoryToolbarView) view.findViewById(R.id.toolbar);
        master.showPassengerLocationDetailsLayout = (RelativeLayout) view.findViewById(R.id.historyItemActivity_showPassengerLocationDetailsLayout);
        master.scrollView = (ScrollView) view.findViewById(R.id.historyItemActivity_scrollView);
        master.showPassengerLocationTitle = (AppCompatTextView) view.findViewById(R.id.historyItemActivity_showPassengerLocationTitle);
        master.jobDateMessageTextView = (TextView) view.findViewById(R.id.historyItemActivity_jobDateMessageTextView);
        master.slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.historyItemActivity_slidingLayout);
        master.driverLayoutCardView = (CardView) view.findViewById(R.id.historyItemActivity_driverLayoutCardView);
        master.arrivalTextView = (TextView) view.findViewById(R.id.historyItemActivity_arrivalTextView);
        // The map container is bound as a plain FrameLayout; the map itself is placed into it
        // elsewhere.
        master.mapFragmentContainer = (FrameLayout) view.findViewById(R.id.map_fragment);
        master.driverInfoLayout = (DriverInfoLayout) view.findViewById(R.id.historyItemActivity_driverInfoLayout);
        master.mainLayout = (RelativeLayout) view.findViewById(R.id.historyItemActivity_mainLayout);
        master.actionMenuButton = (ImageView) view.findViewById(R.id.historyItemActivity_actionMenuButton);
        master.fullscreenProgressLayout = (FullscreenProgressLayout) view.findViewById(R.id.historyItemActivity_fullscreenProgressLayout);
        master.showPassengerLocationLayout = (CardView) view.findViewById(R.id.historyItemActivity_showPassengerLocationLayout);
    }
    @Override
    public void inject(MetaScope<?> scope, HistoryItemActivity master) {
        // The two scope checks are independent ifs, not else-if, so a scope that is assignable to
        // both types fills both groups of fields.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes any scope assignable to ChinaAppScope is this MetaScopeImpl; a
            // different implementation would throw ClassCastException.
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // Each field takes whatever getInstance returns from the scope's producer, so whether
            // the activity gets a shared or a fresh object is decided by that producer.
            master.prefs = ms.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = ms.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = ms.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = ms.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl ms = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Client-scope dependencies are filled only when the scope matches ClientAppScope;
            // otherwise these two fields stay as they were.
            master.getDirectionDataAction = ms.com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer().getInstance();
            master.storageBean = ms.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The activity has no static injection points, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
