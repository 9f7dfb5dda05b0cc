/*
 * Fills the annotated fields of BaseAddressListModalFragment: the search toolbar view is found by
 * id, and the injected fields are taken from a meta scope. The activity variant of applyFindViews
 * searches the whole window through its decor view. inject checks each scope separately:
 * TimeProvider is set only for a ChinaAppScope, and the location helper and both details activity
 * classes only for a ClientAppScope. A scope that matches neither check leaves these fields
 * unchanged.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseAddressListModalFragment_Metacode implements Metacode<BaseAddressListModalFragment>,
        FindViewMetacode<BaseAddressListModalFragment>, InjectMetacode<BaseAddressListModalFragment> {

    public Class<BaseAddressListModalFragment> getMasterClass() {
        return BaseAddressListModalFragment.class;
    }

    @Override
    public void applyFindViews(BaseAddressListModalFragment me, Activity activity) {
        applyFindViews(me, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseAddressListModalFragment me, View root) {
        // Assigns null when no view with the search_toolbar id exists under the root.
        me.searchToolbarView = (SearchToolbarView) root.findViewById(R.id.search_toolbar);
    }

    @Override
    public void inject(MetaScope<?> metaScope, BaseAddressListModalFragment me) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // Uses the scope producer's instance for the time provider.
            me.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope)
                    .com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> metaScopeImpl = (ClientAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            // The details activity fields get a class from the producer rather than an instance,
            // so the fragment can build intents with them.
            me.trainStationDetailsActivityClass = metaScopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            me.locationUtils = metaScopeImpl.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
            me.flightDetailsActivityClass = metaScopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Empty because the fragment declares no static injected fields.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
