/*
 * Jeta injection code for SelectAddressStopListHeaderFragment. applyFindViews binds baseLayout
 * from either a view or an activity window. inject fills prefs from ChinaAppScope. injectStatic
 * sets the static provider. MetaProducerImpl creates bare fragments with nothing injected or
 * bound.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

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
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressStopListHeaderFragment_Metacode
        implements Metacode<SelectAddressStopListHeaderFragment>,
        FindViewMetacode<SelectAddressStopListHeaderFragment>, InjectMetacode<SelectAddressStopListHeaderFragment> {

    @Override
    public Class<SelectAddressStopListHeaderFragment> getMasterClass() {
        return SelectAddressStopListHeaderFragment.class;
    }

    @Override
    public void applyFindViews(SelectAddressStopListHeaderFragment injectTo, Activity activity) {
        // The activity form searches the whole window through its decor view and then uses the
        // view form.
        applyFindViews(injectTo, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectAddressStopListHeaderFragment injectTo, View view) {
        // The cast expects selectAddressStopListHeaderFragment_baseLayout to be a LinearLayout in
        // the inflated header layout.
        injectTo.baseLayout = (LinearLayout) view.findViewById(R.id.selectAddressStopListHeaderFragment_baseLayout);
    }

    @Override
    public void inject(MetaScope<?> __scope__, final SelectAddressStopListHeaderFragment inject) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            // prefs is set only for scopes assignable to ChinaAppScope; addAddressItemView reads
            // it for every row.
            inject.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // Each get() asks the client scope's producer again instead of returning a stored
            // instance.
            SelectAddressStopListHeaderFragment.provider = new Provider<SelectAddressStopListHeaderFragment>() {
                @Override
                public SelectAddressStopListHeaderFragment get() {
                    return clientScope
                            .com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    /**
     * Keeps the scope it receives, but getInstance does not use it.
     */
    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends SelectAddressStopListHeaderFragment> getEntityClass() {
            return SelectAddressStopListHeaderFragment.class;
        }

        @Override
        public SelectAddressStopListHeaderFragment getInstance() {
            // The new fragment has neither prefs nor baseLayout set; those come only through
            // inject and applyFindViews.
            SelectAddressStopListHeaderFragment metaInstance = new SelectAddressStopListHeaderFragment();
            return metaInstance;
        }
    }
}
