/*
 * Scope tied to one activity. The constructor subscribes the scope to that activity's lifecycle
 * events and prepares its CloseEvent observers. When the activity reports ON_DESTROY, the scope
 * tells and clears those observers, then drops its lifecycle subscription. The nested Provider
 * builds a new scope on each call.
 */
package com.telsaria.china.meta;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.base.ActivityLifecycleEvent;
import com.telsaria.china.ui.base.ChinaActivity;

import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.observer.Observe;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.Observers;
import org.brooth.jeta.observer.Subject;
import org.brooth.jeta.util.Implementation;

@Scope
public class ActivityScope {

	// --- private vars

	private Activity activity;
	/**
	 * Holds the lifecycle subscription made in the constructor, so it can be removed on
	 * ON_DESTROY.
	 */
	private ObserverHandler observerHandler;

	// --- constructor

	public ActivityScope(Activity activity) {
		this.activity = activity;
		// The first matching branch wins, so the order of these checks decides the class passed
		// on. Any other activity falls to Activity.class, for which
		// ActivityScope_Metacode.applyObservers adds no subscription.
		if (activity instanceof ChinaActionBarActivity)
			observerHandler = MetaHelper.registerObserver(this, activity, ChinaActionBarActivity.class);
		else if (activity instanceof ChinaActivity)
			observerHandler = MetaHelper.registerObserver(this, activity, ChinaActivity.class);
		else if (activity instanceof ChinaFragmentActivity)
			observerHandler = MetaHelper.registerObserver(this, activity, ChinaFragmentActivity.class);
		else
			observerHandler = MetaHelper.registerObserver(this, activity, Activity.class);
		MetaHelper.createObservable(this);
	}

	// --- accessors

	@Nullable
	public Activity getActivity() {
		return activity;
	}

	// --- lifecycle event handler

	@Observe
	public void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
		if (event.getStage() == ActivityLifecycleEvent.Stage.ON_DESTROY) {
			// Close observers are told and cleared before the lifecycle subscription is removed.
			// They hear about the destroy while the handler is still live.
			observers.notifyAndClear(new CloseEvent());
			observerHandler.unregisterAll();
			observerHandler = null;
		}
	}

	// --- events

	@Subject
	protected Observers<CloseEvent> observers;

	public static class CloseEvent {}

	// --- providers

	@Implementation
	public static class Provider implements ActivityScopeProvider {

		// --- public

		@Override
		public ActivityScope get(Activity activity) {
			return new ActivityScope(activity);
		}
	}

	/**
	 * Contract for building a scope from an activity, implemented by Provider.
	 */
	public static interface ActivityScopeProvider {
		public ActivityScope get(Activity activity);
	}

}
