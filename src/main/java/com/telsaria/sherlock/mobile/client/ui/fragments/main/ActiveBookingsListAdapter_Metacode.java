/*
 * Generated wiring for ActiveBookingsListAdapter with two jobs. inject fills the app and prefs
 * fields from a ChinaAppScope's producers. MetaProducerImpl gives ClientAppScope a factory that
 * forwards the three constructor arguments to the adapter. The factory does not call inject, so an
 * adapter it creates has null app and prefs until inject is run on it with a suitable scope.
 * Binding a booking row before then would fail at the first use of either field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ActiveBookingsListAdapter_Metacode implements Metacode<ActiveBookingsListAdapter>, InjectMetacode<ActiveBookingsListAdapter> {

    @Override
    public Class<ActiveBookingsListAdapter> getMasterClass() {
        return ActiveBookingsListAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ActiveBookingsListAdapter instance) {
        // Fields are set only when the scope can be treated as a ChinaAppScope; any other scope
        // leaves both fields unchanged.
        if (scope.isAssignable(ChinaAppScope.class)){
            // The cast to the implementation class exposes the per-type producer accessors used
            // below.
            ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.app = (android.app.Application) _scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = (android.content.SharedPreferences) _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer {

        /**
         * Held for the scope contract, but getInstance never reads it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ActiveBookingsListAdapter> getEntityClass() {
            return ActiveBookingsListAdapter.class;
        }

        @Override
        public ActiveBookingsListAdapter getInstance(List<BookingListDto> data, SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> removeListener, OnListItemSelectedListener<BookingListDto> onSelectedListener) {
            // Creates a new adapter on every call, without injecting it.
            return new ActiveBookingsListAdapter(data, removeListener, onSelectedListener);
        }

        @Override
        public boolean isImplemented() {
            // Reports that the producer can build instances.
            return true;
        }
    }
}
