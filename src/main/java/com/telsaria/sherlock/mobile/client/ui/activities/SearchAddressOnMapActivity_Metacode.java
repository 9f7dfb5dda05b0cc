/*
 * Connects SearchAddressOnMapActivity to the Jeta view-lookup and injection steps. The view lookup
 * binds the confirm text and toolbar views into the activity's fields. The inject step fills three
 * details-screen class objects when the scope is a ClientAppScope. The nested producer gives
 * ClientAppScope the activity's class and new instances of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SearchAddressOnMapActivity_Metacode implements Metacode<SearchAddressOnMapActivity
        >, FindViewMetacode<SearchAddressOnMapActivity>, InjectMetacode<SearchAddressOnMapActivity> {

    /**
     * The stored scope is not read here. getInstance calls the constructor directly on each call,
     * so the object is never started by Android.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends SearchAddressOnMapActivity> getEntityClass() {
            return SearchAddressOnMapActivity.class;
        }

        @Override
        public SearchAddressOnMapActivity getInstance() {
            return new SearchAddressOnMapActivity();
        }
    }

    @Override
    public Class<SearchAddressOnMapActivity> getMasterClass() {
        return SearchAddressOnMapActivity.class;
    }

    /**
     * Looks up views from the window's decor view, so it must follow setContentView or the fields
     * become null.
     */
    @Override
    public void applyFindViews(SearchAddressOnMapActivity
                                        master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SearchAddressOnMapActivity
                                        master, View view) {
        master.confirmAddressTextView = (CustomFontTextView) view.findViewById(R.id.confirmAddressTextView);
        // The toolbar uses the shared id R.id.toolbar rather than a screen-prefixed id, so any
        // view with that id in the window can be bound.
        master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
    }

    @Override
    public void inject(MetaScope<?> scope, SearchAddressOnMapActivity master) {
        // Other scope types leave the three class fields unchanged. Each field receives a Class
        // object from getEntityClass, not an instance.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.shipTerminalDetailsActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.flightDetailsActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.trainStationDetailsActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Empty because the activity has no static injected members.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
