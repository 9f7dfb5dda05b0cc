/*
 * Binds and injects BookingDetailsStopListFragment for the Jeta framework. It looks up the stop
 * list layout from a view or an activity, fills the fragment's action executor from an app scope,
 * and publishes a static provider that builds new fragments. View binding and injection act on a
 * single fragment instance. injectStatic sets a class-wide field instead, so the provider exists
 * only after a ClientAppScope has been passed to injectStatic.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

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

public class BookingDetailsStopListFragment_Metacode
        implements Metacode<BookingDetailsStopListFragment>,
        FindViewMetacode<BookingDetailsStopListFragment>,
        InjectMetacode<BookingDetailsStopListFragment>
{

    public Class<BookingDetailsStopListFragment> getMasterClass() {
        return BookingDetailsStopListFragment.class;
    }

    @Override
    public void applyFindViews(BookingDetailsStopListFragment $this, Activity $activity) {
        // Searches the whole activity window through its decor view, then reuses the View overload
        // so that both paths bind the same field.
        applyFindViews($this, $activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BookingDetailsStopListFragment $this, View $view) {
        // findViewById returns null when the id is not in the hierarchy, which leaves
        // stopListLayout null.
        $this.stopListLayout = (LinearLayout) $view.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout);
    }

    @Override
    public void inject(final MetaScope<?> scope, BookingDetailsStopListFragment $this) {
        // The executor comes from the ChinaAppScope producer; with any other scope the field keeps
        // whatever value it already had.
        if (scope.isAssignable(ChinaAppScope.class)) $this.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Each get() asks the scope's producer again, so callers receive a fresh fragment per
            // call rather than a shared one.
            BookingDetailsStopListFragment.provider = new Provider<BookingDetailsStopListFragment>() {
                @Override public BookingDetailsStopListFragment get() {
                    return metaScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    static public class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends BookingDetailsStopListFragment> getEntityClass() {
            return BookingDetailsStopListFragment.class;
        }

        @Override
        public BookingDetailsStopListFragment getInstance() {
            // The stored scope is not used here; every call builds a new fragment with the
            // no-argument constructor.
            return new BookingDetailsStopListFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
