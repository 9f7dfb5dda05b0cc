/*
 * Connects SelectAddressActivity to the Jeta view-lookup and injection steps. The view lookup
 * binds the toolbar layout field. The inject step fills preferences, a time provider and an action
 * executor from a ChinaAppScope. From a ClientAppScope it fills a location helper and six activity
 * class objects, including this screen's own class and the map search screen's. The nested
 * producer gives ClientAppScope the activity's class and new instances of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressActivity_Metacode implements Metacode<SelectAddressActivity
        >, FindViewMetacode<SelectAddressActivity>, InjectMetacode<SelectAddressActivity> {

    /**
     * The stored scope is not read here. getInstance builds a new object on each call without
     * Android starting it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends SelectAddressActivity> getEntityClass() {
            return SelectAddressActivity.class;
        }

        @Override
        public SelectAddressActivity getInstance() {
            return new SelectAddressActivity();
        }
    }

    @Override
    public Class<SelectAddressActivity> getMasterClass() {
        return SelectAddressActivity.class;
    }

    /**
     * Searches the decor view, so it needs the layout already set or toolbarLayout becomes null.
     */
    @Override
    public void applyFindViews(SelectAddressActivity
                                        master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectAddressActivity
                                        master, View view) {
        // The cast throws ClassCastException if the id resolves to something that is not a
        // LinearLayout.
        master.toolbarLayout = (LinearLayout) view.findViewById(R.id.selectAddressActivity_toolbarLayout);
    }

    @Override
    public void inject(MetaScope<?> scope, SelectAddressActivity master) {
        // The two checks are independent. A scope assignable to both fills all ten fields, and one
        // assignable to neither fills none.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = metaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = metaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // locationUtils receives an object from getInstance, while the six fields below
            // receive Class objects from getEntityClass.
            master.locationUtils = metaScope.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
            master.selectAddressActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.searchAddressOnMapActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.bookingDetailsActivityClass = metaScope.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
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
