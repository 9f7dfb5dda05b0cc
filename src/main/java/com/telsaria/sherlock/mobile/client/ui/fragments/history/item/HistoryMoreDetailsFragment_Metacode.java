/*
 * Wires HistoryMoreDetailsFragment to its views and dependencies. applyFindViews looks up each
 * widget by id under a root view and stores it in the matching fragment field. inject fills
 * instance fields from whichever scope types the given scope matches. injectStatic installs a
 * static provider that asks the client scope for new fragments. MetaProducerImpl is the
 * client-scope producer, and it creates a plain fragment for each request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.willy.ratingbar.ScaleRatingBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryMoreDetailsFragment_Metacode implements Metacode<HistoryMoreDetailsFragment>, FindViewMetacode<HistoryMoreDetailsFragment>, InjectMetacode<HistoryMoreDetailsFragment> {

    @Override
    public void applyFindViews(HistoryMoreDetailsFragment target, Activity activity) {
        // The activity overload searches the whole window's decor view and then uses the root
        // overload, so the ids must be unique across the window.
        applyFindViews(target, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryMoreDetailsFragment target, View root) {
        // If an id is absent under root, findViewById returns null and the field stays null. A
        // view of another type fails at the cast with ClassCastException. The root must already
        // hold the inflated fragment layout.
        target.paymentTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_paymentTextView);
        target.serviceTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_serviceTextView);
        target.pricePrefixTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_pricePrefixTextView);
        target.additionalInformationLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_additionalInformationLayout);
        target.discountNameTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_discountNameTextView);
        target.deliveryStopsLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_deliveryStopsLayout);
        target.waitAndReturnTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_waitAndReturnTextView);
        target.journeyPriceTitleTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_journeyPriceTitleTextView);
        target.journeyRateRatingBar = (ScaleRatingBar) root.findViewById(R.id.historyMoreDetailsFragment_journeyRateRatingBar);
        target.discountLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_discountLayout);
        target.timeTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_timeTextView);
        target.passengerCountTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_passengerCountTextView);
        target.priceLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_priceLayout);
        target.journeyRateLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_journeyRateLayout);
        target.instructionCountLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_instructionCountLayout);
        target.stopsTableLayout = (TableLayout) root.findViewById(R.id.historyMoreDetailsFragment_stopsTableLayout);
        target.priceListLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_priceListLayout);
        target.dateTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_dateTextView);
        target.driverInfoLayout = (DriverInfoLayout) root.findViewById(R.id.historyMoreDetailsFragment_driverInfoLayout);
        target.payerTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_payerTextView);
        target.payerTableRow = (TableRow) root.findViewById(R.id.historyMoreDetailsFragment_payerTableRow);
        target.statusTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_statusTextView);
        target.passengerCountLayout = (LinearLayout) root.findViewById(R.id.historyMoreDetailsFragment_passengerCountLayout);
        target.instructionCountTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_instructionCountTextView);
        target.discountValueTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_discountValueTextView);
        target.accountTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_accountTextView);
        target.discountTypeTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_discountTypeTextView);
        target.discountNumberTextView = (TextView) root.findViewById(R.id.historyMoreDetailsFragment_discountNumberTextView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, HistoryMoreDetailsFragment target) {
        // The two scope checks are independent: a scope matching both runs both blocks, and a
        // scope matching neither leaves the fields untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast depends on isAssignable confirming that the concrete scope is this scope's
            // MetaScopeImpl; any other implementation would throw here.
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            target.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            target.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Stores a Class object from the producer, not an instance, so the fragment gets a
            // type it can later refer to.
            target.baseActionActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> scope) {
        // The static provider is assigned only for a client scope. Other scopes leave
        // HistoryMoreDetailsFragment.provider with whatever value it already had.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The anonymous Provider captures the scope s and asks its producer on every get().
            // Nothing is cached, so with MetaProducerImpl below each call yields a separate
            // fragment.
            HistoryMoreDetailsFragment.provider = new Provider<HistoryMoreDetailsFragment>() {
                public HistoryMoreDetailsFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public Class<HistoryMoreDetailsFragment> getMasterClass() {
        return HistoryMoreDetailsFragment.class;
    }

    /**
     * Producer registered for the client scope; it keeps the scope it was built with, but
     * getInstance does not read it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, which tells the scope that this producer can supply fragments.
            return true;
        }

        @Override
        public HistoryMoreDetailsFragment getInstance() {
            // Returns a new, uninjected fragment on every call; injection and view binding happen
            // later through the methods above.
            return new HistoryMoreDetailsFragment();
        }

        @Override
        public Class<? extends HistoryMoreDetailsFragment> getEntityClass() {
            return HistoryMoreDetailsFragment.class;
        }
    }

}
