/*
 * Fills HistoryDetailsFragment's annotated members. applyFindViews looks up each @FindView field
 * by its id in a given view tree. inject sets actionExecutor from a ChinaAppScope. injectStatic
 * installs the static provider, which delegates to the ClientAppScope producer. MetaProducerImpl
 * is that producer and creates a fresh fragment for every request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryDetailsFragment_Metacode
        implements Metacode<HistoryDetailsFragment>, FindViewMetacode<HistoryDetailsFragment>, InjectMetacode<HistoryDetailsFragment>
{

    @Override
    public Class<HistoryDetailsFragment> getMasterClass() {
        return HistoryDetailsFragment.class;
    }

    @Override
    public void applyFindViews(HistoryDetailsFragment component, Activity activity) {
        // The Activity overload searches the whole window's decor view, so a matching id anywhere
        // in the activity is picked up, not only inside the fragment.
        applyFindViews(component, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryDetailsFragment component, View activity) {
        // findViewById returns null for an id missing from the tree. After deliveryLayoutStub is
        // inflated, the stub is gone from the tree, so a repeated lookup yields null there. The
        // fragment's timeTextView null check relies on these fields being set by this method.
        component.priceTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_priceTextView);
        component.dropoffTypeImageView = (android.widget.ImageView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_dropoffTypeImageView);
        component.waitAndReturnTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_waitAndReturnTextView);
        component.waitAndReturnLayout = (android.widget.LinearLayout)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_waitAndReturnLayout);
        component.dateTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_dateTextView);
        component.extPriceTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_extPriceTextView);
        component.pickupTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_pickupTextView);
        component.statusTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_statusTextView);
        component.timeTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_timeTextView);
        component.favouriteStarImageView = (android.widget.ImageView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_favouriteStarImageView);
        component.deliveryLayoutStub = (android.view.ViewStub)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_deliveryLayoutStub);
        component.favouriteTriangleImageView = (android.widget.ImageView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_favouriteTriangleImageView);
        component.dropoffTypeTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_dropoffTypeTextView);
        component.dropoffTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_dropoffTextView);
        component.moreDetailsTextView = (android.widget.TextView)activity.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyDetailsFragment_moreDetailsTextView);
    }

    @Override
    public void inject(MetaScope<?> scope, HistoryDetailsFragment object) {
        // Only scopes assignable to ChinaAppScope set the executor. Any other scope leaves
        // actionExecutor unchanged, and isShowPrice would then dereference null if it was never
        // set.
        if(scope.isAssignable(ChinaAppScope.class)) {
            object.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if(scope.isAssignable(ClientAppScope.class)) {
            // The scope is captured in a final local so the anonymous provider can reach it on
            // every later get call.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            HistoryDetailsFragment.provider = new Provider<HistoryDetailsFragment>() {
                @Override
                public HistoryDetailsFragment get() {
                    // Asks the scope's producer on each call rather than caching a fragment, so
                    // newInstance returns a distinct object each time.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Registered with ClientAppScope as the way to build HistoryDetailsFragment. It stores the
     * scope it was created with, but getInstance does not read it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer
    {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends HistoryDetailsFragment> getEntityClass() {
            return HistoryDetailsFragment.class;
        }

        @Override
        public HistoryDetailsFragment getInstance() {
            // A plain constructor call: injection and view lookup are left to the other methods of
            // this metacode.
            return new HistoryDetailsFragment();
        }

        @Override
        public boolean isImplemented() { return true; }
    }
}
