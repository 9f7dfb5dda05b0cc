/*
 * Connects ClientRestManager to Jeta's event bus and static injection. applySubscribers registers
 * one observer that forwards each OnServerUriChangedEvent to the given manager, and returns a
 * handler holding that registration. injectStatic sets the class-wide preferences from an
 * application scope. inject does nothing, because the manager has no instance fields marked for
 * injection.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class ClientRestManager_Metacode implements Metacode<ClientRestManager>,
    SubscriberMetacode<ClientRestManager>,
    InjectMetacode<ClientRestManager> {


    @Override
    public Class<ClientRestManager> getMasterClass() {
            return ClientRestManager.class;
    }

    public SubscriptionHandler applySubscribers(final EventBus __eventBus__, final ClientRestManager __master__) {
        EventObserver<SettingsActivity.OnServerUriChangedEvent> __observer__;
        SubscriptionHandler __handler__ = new SubscriptionHandler();
        // The anonymous observer captures the final __master__, so each manager passed in gets its
        // own forwarding observer.
        __observer__ = new EventObserver<SettingsActivity.OnServerUriChangedEvent>() {
            public void onEvent(SettingsActivity.OnServerUriChangedEvent event) {
                    __master__.onServerUriChangedEvent(event);
                }
            };
        // The registration is keyed by the event class in the handler, so the returned handler
        // covers exactly this one subscription.
        __handler__.add(SettingsActivity.OnServerUriChangedEvent.class,
                __eventBus__.register(SettingsActivity.OnServerUriChangedEvent.class, __observer__,
                0));
        return __handler__;
    }

    public void inject(MetaScope<?> __scope__, ClientRestManager instance) {
        }

    public void injectStatic(MetaScope<?> __scope__) {
        {
            if (__scope__.isAssignable(ChinaAppScope.class)) {
                ChinaAppScope_Metacode.MetaScopeImpl __local__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
                // One assignment serves every instance. ClientRestManager's static initializer
                // asks for it through MetaHelper.injectStatic before any constructor runs.
                ClientRestManager.prefs = __local__
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
                }
            }

        }
}
