/*
 * Binds App to the event bus and to the injector. applySubscribers registers six observers on one
 * bus, all at priority 0, and returns them in a single SubscriptionHandler. Three of them share
 * UnsuccessfulResponseEvent and split it by id filter, while push and location-restart events pass
 * unfiltered. inject fills App's five dependencies from whichever of the two scopes the given
 * scope is assignable to. onCreate reads locationUtils, so the client scope must have been applied
 * before it runs.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class App_Metacode implements Metacode<App>, SubscriberMetacode<App>, InjectMetacode<App> {

    public Class<App> getMasterClass() {
        return App.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final App master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        // Only a ReloginFailedMessage with id 900 reaches onAccountOnHoldResponse; other ids are
        // dropped.
        subscriptionHandler.add(ClientRestAction.ReloginFailedMessage.class, eventBus.register(ClientRestAction.ReloginFailedMessage.class, new EventObserver<ClientRestAction.ReloginFailedMessage>() {
            @Override
            public void onEvent(ClientRestAction.ReloginFailedMessage message) {
                if (!new IdsFilter(900).accepts(null, null, message)) {
                    return;
                }
                master.onAccountOnHoldResponse(message);
            }
        }, 0));
        // The three UnsuccessfulResponseEvent observers use disjoint ids (409; 401 and 403; 503),
        // so an event reaches at most one of these App handlers, and other codes reach none.
        subscriptionHandler.add(UnsuccessfulResponseEvent.class, eventBus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                if (!new IdsFilter(409).accepts(null, null, event)) {
                    return;
                }
                master.on409Response(event);
            }
        }, 0));
        subscriptionHandler.add(UnsuccessfulResponseEvent.class, eventBus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                // Both 401 and 403 go to on401Response, so a 403 also triggers relogin.
                if (!new IdsFilter(401, 403).accepts(null, null, event)) {
                    return;
                }
                master.on401Response(event);
            }
        }, 0));
        // No filter here: every push message reaches onGcmMessageReceived, which casts the payload
        // itself.
        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                master.onGcmMessageReceived(event);
            }
        }, 0));
        subscriptionHandler.add(App.UpdatePassengerLocationEvent.class, eventBus.register(App.UpdatePassengerLocationEvent.class, new EventObserver<App.UpdatePassengerLocationEvent>() {
            @Override
            public void onEvent(App.UpdatePassengerLocationEvent event) {
                master.onPassengerLocationAvailabilityUpdatedEvent(event);
            }
        }, 0));
        subscriptionHandler.add(UnsuccessfulResponseEvent.class, eventBus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                if (!new IdsFilter(503).accepts(null, null, event)) {
                    return;
                }
                master.on503Response(event);
            }
        }, 0));
        return subscriptionHandler;
    }

    @Override
    public void inject(MetaScope<?> scope, App master) {
        // ChinaAppScope supplies executor, bus and encryptedPrefsProvider; a scope assignable to
        // both checked types fills all five fields.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> specificScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.executor = specificScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = specificScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = specificScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl<?> specificScope = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.locationUtils = specificScope.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
            // getEntityClass yields a class, not an instance, which matches the Class-typed field.
            master.welcomeActivityClass = specificScope.com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * No static fields are injected.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
