/*
 * Generated hooks that ChinaActionBarActivity's constructor relies on. applyObservable gives each
 * activity its own Observers list, and inject takes the delegator from an ActivityScope's
 * producer. The lists live in a static WeakHashMap keyed by activity, so a list stays in the map
 * only while its activity is otherwise reachable.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

public class ChinaActionBarActivity_Metacode implements
        Metacode<ChinaActionBarActivity>,
        ObservableMetacode<ChinaActionBarActivity>,
        InjectMetacode<ChinaActionBarActivity> {

    private static final Object observers_MONITOR = new Object();

    /**
     * The weak keys let a destroyed activity and its observer list be collected without explicit
     * removal.
     */
    private static Map<ChinaActionBarActivity, Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>> observers =
            new WeakHashMap<ChinaActionBarActivity, Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>>();

    public ChinaActionBarActivity_Metacode() {
        super();
    }

    @Override
    public Class<ChinaActionBarActivity> getMasterClass() {
        return ChinaActionBarActivity.class;
    }

    public static Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(
            ChinaActionBarActivity instance) {
        // The first lookup runs without the lock. The second, inside the lock, makes two threads
        // racing on the same activity end up with one shared list.
        Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> object = observers.get(instance);
        if (object == null) {
            synchronized (observers_MONITOR) {
                object = observers.get(instance);
                if (object == null) {
                    object = new Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>();
                    observers.put(instance, object);
                }
            }
        }
        return object;
    }

    @Override
    public void applyObservable(ChinaActionBarActivity instance) {
        // Returns the same list on repeated calls for one instance, so re-applying does not
        // discard registered observers.
        instance.observers = getComTelsariaChinaUiBaseActivityLifecycleEventObservers(instance);
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, ChinaActionBarActivity instance) {
        // Only an ActivityScope supplies the delegator. With any other scope the field is left as
        // it was.
        if (scope.isAssignable(ActivityScope.class)) {
            instance.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
    }
}
