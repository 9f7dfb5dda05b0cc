package com.telsaria.china.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

/**
 * Injects ChinaApplication's prefs and prefs initializer from ChinaAppScope and subscribes
 * onBeforeKillAppEvent to the event bus.
 */
public class ChinaApplication_Metacode implements Metacode<ChinaApplication>, SubscriberMetacode<ChinaApplication>, InjectMetacode<ChinaApplication> {

    @Override
    public Class<ChinaApplication> getMasterClass() {
        return ChinaApplication.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final ChinaApplication master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        // The call is virtual, so an app's override of onBeforeKillAppEvent runs without a
        // registration of its own.
        handler.add(BeforeKillAppEvent.class,
                eventBus.register(BeforeKillAppEvent.class,
                        new EventObserver<BeforeKillAppEvent>() {
                            @Override
                            public void onEvent(BeforeKillAppEvent event) {
                                master.onBeforeKillAppEvent(event);
                            }
                        },
                        0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final ChinaApplication master) {
        // Under any other scope both stay null, and ChinaApplication.onCreate fails at
        // prefsInitializer.init().
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.prefsInitializer = scope.com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
