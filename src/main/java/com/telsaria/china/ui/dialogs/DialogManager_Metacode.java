/*
 * Connects DialogManager to the jeta event bus, observer and producer mechanisms. applySubscribers
 * registers an ActivityLifecycleEvent observer that runs ActivityLifecycleEvent.Filter before
 * forwarding to onActivityLifecycleEvent. applyObservers forwards ActivityScope.CloseEvent to
 * onCloseScopeEvent, and MetaProducerImpl builds managers for an ActivityScope. The returned
 * handlers are the ones DialogManager stores and later unregisters.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

@SuppressWarnings("ALL")
public class DialogManager_Metacode
        implements Metacode<DialogManager>,
        ObserverMetacode<DialogManager>,
        SubscriberMetacode<DialogManager> {

    @Override
    public Class<DialogManager> getMasterClass() {
        return DialogManager.class;
    }

    @Override
    public ObserverHandler applyObservers(final DialogManager master, Object self, Class scope) {
        ObserverHandler handler = new ObserverHandler();
        // Registration happens only when the requested scope is exactly ActivityScope; for any
        // other class the returned handler is empty.
        if (ActivityScope.class == scope)
            handler.add(ActivityScope.class, ActivityScope.CloseEvent.class,
                    ActivityScope_Metacode.getComTelsariaChinaMetaActivityScopeCloseEventObservers((ActivityScope) self)
                    .register(
                            new EventObserver<ActivityScope.CloseEvent>() {
                                @Override
                                public void onEvent(ActivityScope.CloseEvent event) {
                                    master.onCloseScopeEvent(event);
                                }
                            }
                    ));
        return handler;
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final DialogManager master) {
        SubscriptionHandler handler = new SubscriptionHandler();

        Class<ActivityLifecycleEvent> subscriptionEventClass = ActivityLifecycleEvent.class;
        handler.add(subscriptionEventClass, eventBus.register(subscriptionEventClass, new EventObserver<ActivityLifecycleEvent>() {
            @Override
            public void onEvent(ActivityLifecycleEvent event) {
                // A new Filter is created for every event, and events it rejects never reach the
                // manager.
                if (! new ActivityLifecycleEvent.Filter().accepts(master, "onActivityLifecycleEvent", event)) {
                    return;
                }

                master.onActivityLifecycleEvent(event);
            }
        }, 0));

        return handler;
    }

    /**
     * Keeps the scope it was built with. Each getInstance call constructs a separate
     * DialogManager, which registers its own subscription and observer.
     */
    public static class MetaProducerImpl
            implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_DialogManager_MetaProducer {
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DialogManager> getEntityClass() {
            return DialogManager.class;
        }

        @Override
        public DialogManager getInstance() {
            return new DialogManager(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
