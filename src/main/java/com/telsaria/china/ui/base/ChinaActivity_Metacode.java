/*
 * Metacode for ChinaActivity: it injects the event bus from the app scope and supplies each
 * activity's observer list. Observer lists live in a static WeakHashMap keyed by activity. A list
 * is created once per activity, reused on later lookups, and released once the activity itself is
 * no longer referenced.
 */
package com.telsaria.china.ui.base;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ChinaActivity_Metacode implements Metacode<ChinaActivity>, ObservableMetacode<ChinaActivity>, InjectMetacode<ChinaActivity> {
	private static final Object observers_MONITOR = new Object();
	private static Map<ChinaActivity, Observers<ActivityLifecycleEvent>> observers = new WeakHashMap<ChinaActivity, Observers<ActivityLifecycleEvent>>();
	@Override
	public Class<ChinaActivity> getMasterClass() {
		return ChinaActivity.class;
	}
	// Returns the activity's list and creates it on first request. The second lookup inside the
	// monitor stops two threads that both missed from putting two different lists in for the same
	// activity.
	public static Observers<ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(ChinaActivity object) {
		Observers<ActivityLifecycleEvent> result = observers.get(object);
		if (result == null) {
			synchronized (observers_MONITOR) {
				result = observers.get(object);
				if (result == null) {
					result = new Observers<ActivityLifecycleEvent>();
					observers.put(object, result);
				}
			}
		}
		return result;
	}
	@Override
	public void applyObservable(ChinaActivity object) {
		object.observers = ChinaActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers(object);
	}
	@Override
	public void inject(MetaScope<?> scope, ChinaActivity object) {
		// Only an app scope provides the bus; any other scope leaves bus as it was.
		if (scope.isAssignable(ChinaAppScope.class)) {
			object.bus = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
