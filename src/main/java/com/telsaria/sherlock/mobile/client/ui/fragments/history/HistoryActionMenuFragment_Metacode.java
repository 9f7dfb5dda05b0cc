/*
 * Fills the dependency fields of a HistoryActionMenuFragment from a MetaScope and supplies its
 * static provider and an instance producer. Both inject and injectStatic test the scope with
 * isAssignable before casting it to the matching MetaScopeImpl, so a scope of another kind leaves
 * the fields untouched. The static provider reaches its fragments through a producer obtained from
 * the ClientAppScope implementation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryActionMenuFragment_Metacode implements Metacode<HistoryActionMenuFragment>, InjectMetacode<HistoryActionMenuFragment> {

    public Class<HistoryActionMenuFragment> getMasterClass() {
        return HistoryActionMenuFragment.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, HistoryActionMenuFragment propertyAchiever) {
        // The two scope checks are independent: a scope assignable to both ChinaAppScope and
        // ClientAppScope sets all seven fields, and a scope assignable to neither sets none.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __impl__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            propertyAchiever.actionExecutor = __impl__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            propertyAchiever.prefs = __impl__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> __impl__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // These five fields receive Class objects from getEntityClass rather than instances
            // from getInstance, so no activity object is built here.
            propertyAchiever.shipTerminalDetailsActivityClass = __impl__.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            propertyAchiever.bookingDetailsActivityClass = __impl__.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            propertyAchiever.flightDetailsActivityClass = __impl__.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            propertyAchiever.trainStationDetailsActivityClass = __impl__.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            propertyAchiever.baseActionActivityClass = __impl__.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scopeImpl__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider keeps the cast scope and calls its producer on every get rather than
            // caching one fragment.
            HistoryActionMenuFragment.provider = new Provider<HistoryActionMenuFragment>() {
                @Override
                public HistoryActionMenuFragment get() {
                    return __scopeImpl__.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }


    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __parentScope__) {
            __scope__ = __parentScope__;
        }

        @Override
        public Class<? extends HistoryActionMenuFragment> getEntityClass() {
            return HistoryActionMenuFragment.class;
        }

        @Override
        public HistoryActionMenuFragment getInstance() {
            // Builds a new fragment through the no-argument constructor on each call; its injected
            // fields are set only by a separate inject call.
            return new HistoryActionMenuFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
