/*
 * Jeta metadata for FatalErrorHandlerFragment covering injection and event subscription. prefs is
 * injected only when the scope is a ChinaAppScope; any other scope leaves it untouched.
 * applySubscribers registers one observer on the event bus for
 * ChinaExceptionHandler.FatalErrorEvent that forwards each event to the fragment's
 * onFatalErrorEvent. It returns a SubscriptionHandler holding that registration, which the caller
 * keeps in order to unregister later. ChinaFragment stores such a handler and calls unregisterAll
 * on it in onDestroy.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class FatalErrorHandlerFragment_Metacode implements Metacode<FatalErrorHandlerFragment>, SubscriberMetacode<FatalErrorHandlerFragment>, InjectMetacode<FatalErrorHandlerFragment> {
    @Override
    public Class<FatalErrorHandlerFragment> getMasterClass() {
        return FatalErrorHandlerFragment.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final FatalErrorHandlerFragment object) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            object.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final FatalErrorHandlerFragment master) {
        // Each call builds a new handler and a new bus registration, so calling this twice on one
        // fragment would deliver each event twice until both are unregistered.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(ChinaExceptionHandler.FatalErrorEvent.class,
                eventBus.register(ChinaExceptionHandler.FatalErrorEvent.class,
                        new EventObserver<ChinaExceptionHandler.FatalErrorEvent>() {
                            @Override
                            public void onEvent(ChinaExceptionHandler.FatalErrorEvent event) {
                                master.onFatalErrorEvent(event);
                            }
                        },
                        0));
        return handler;
    }
}
