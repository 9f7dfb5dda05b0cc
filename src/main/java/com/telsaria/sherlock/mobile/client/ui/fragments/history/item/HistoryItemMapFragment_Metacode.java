/*
 * Connects HistoryItemMapFragment to the Jeta event bus and dependency scopes. applySubscribers
 * registers an observer that forwards each JobUpdatedEvent to the fragment's onJobUpdatedEvent,
 * and returns a handler holding that registration. inject fills the fragment's fields from
 * whichever app scopes the given scope matches. injectStatic sets the fragment's static provider,
 * and MetaProducerImpl builds the fragments that provider hands out.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class HistoryItemMapFragment_Metacode implements Metacode<HistoryItemMapFragment>, SubscriberMetacode<HistoryItemMapFragment>, InjectMetacode<HistoryItemMapFragment> {
    public Class<HistoryItemMapFragment> getMasterClass() {
        return HistoryItemMapFragment.class;
    }

    public SubscriptionHandler applySubscribers(EventBus bus, final HistoryItemMapFragment master) {
        SubscriptionHandler __handler = new SubscriptionHandler();
        // The registration is recorded in the handler under the event class, so the caller can
        // later end the subscription through the returned handler.
        __handler.add(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class, bus.register(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class, new EventObserver<HistoryItemActivitySubscriptionService.JobUpdatedEvent>() {
            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
                master.onJobUpdatedEvent(event);
            }
        }, 0));
        return __handler;
    }

    public void inject(MetaScope<?> scope, HistoryItemMapFragment master) {
        // The two scope checks are separate ifs, so a scope assignable to both classes fills all
        // three fields, while a scope matching neither leaves them untouched. Each cast relies on
        // a scope assignable to that class being its MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __ptm_scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = __ptm_scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.routeUtils = __ptm_scope.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl __ptm_scope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.getDirectionDataAction = __ptm_scope.com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __ptm_scope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The provider keeps the scope and asks its producer again on every get(), so with
            // MetaProducerImpl each call yields a new fragment rather than a shared one. The
            // provider is only set when the scope is a ClientAppScope.
            HistoryItemMapFragment.provider = new Provider<HistoryItemMapFragment>() {
                public HistoryItemMapFragment get() {
                    return __ptm_scope.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The stored scope is not used by getInstance, which simply constructs a fresh fragment on
     * each call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends HistoryItemMapFragment> getEntityClass() {
            return HistoryItemMapFragment.class;
        }

        public HistoryItemMapFragment getInstance() {
            return new HistoryItemMapFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
