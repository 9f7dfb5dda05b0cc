/*
 * Wiring for ActivityScope. A registry, weakly keyed by scope, holds one CloseEvent observer list
 * per scope, and applyObservable puts that list into the scope's field. applyObservers subscribes
 * a scope to lifecycle events from one of three activity types, chosen by exact class.
 * getMetaScope returns a MetaScopeImpl, which lazily creates and caches one producer for each
 * injectable type and dispatches lookups by class.
 */
package com.telsaria.china.meta;

import android.view.LayoutInflater;

import com.telsaria.china.meta.ActivityScope.CloseEvent;
import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode;
import com.telsaria.china.ui.base.ActivityLifecycleEvent;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.china.ui.base.ChinaActivity_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.DialogManager_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;
import org.brooth.jeta.observer.Observers;

public class ActivityScope_Metacode implements Metacode<ActivityScope>, ObservableMetacode<ActivityScope>, ObserverMetacode<ActivityScope>,
	MetaScopeMetacode<ActivityScope> {

	@Override
	public Class<ActivityScope> getMasterClass() {
		return ActivityScope.class;
	}

	// --- ObservableMetacode ---

	private static final Object observers_MONITOR = new Object();
	/**
	 * Weak keys mean an entry does not keep its scope alive. Inserts happen only under
	 * observers_MONITOR.
	 */
	private static Map<ActivityScope, Observers<CloseEvent>> observers
			= new WeakHashMap<ActivityScope, Observers<CloseEvent>>();

	/**
	 * Get-or-create. The first call for scope A stores a new Observers; every later call for A
	 * returns that same object, so all callers share one list per scope.
	 */
	public static Observers<CloseEvent> getComTelsariaChinaMetaActivityScopeCloseEventObservers(ActivityScope scope) {
		Observers<CloseEvent> o = observers.get(scope);
		if (o == null) {
			synchronized (observers_MONITOR) {
				o = observers.get(scope);
				// Rechecked under the monitor, so two first callers cannot each store their own
				// list and lose one.
				if (o == null) {
					o = new Observers<CloseEvent>();
					observers.put(scope, o);
				}
			}
		}
		return o;
	}

	@Override
	public void applyObservable(ActivityScope scope) {
		// Fills the @Subject field that ActivityScope.onActivityLifecycleEvent uses for
		// notifyAndClear.
		scope.observers = getComTelsariaChinaMetaActivityScopeCloseEventObservers(scope);
	}

	@Override
	public ObserverHandler applyObservers(final ActivityScope master, Object observed, Class type) {
		// The handler records each registration, so ActivityScope can later remove them all with
		// unregisterAll.
		ObserverHandler handler = new ObserverHandler();
		// Matching uses ==, so only these exact Class objects subscribe. For example,
		// Activity.class matches none of the three and returns an empty handler.
		if (ChinaActionBarActivity.class == type)
			handler.add(ChinaActionBarActivity.class, ActivityLifecycleEvent.class,
				ChinaActionBarActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers((ChinaActionBarActivity) observed).register(new EventObserver<ActivityLifecycleEvent>() {
				@Override
					public void onEvent(ActivityLifecycleEvent event) {
						// Forwards the event to the scope's lifecycle handler.
						master.onActivityLifecycleEvent(event);
					}
				})
			);
		if (ChinaActivity.class == type)
			handler.add(ChinaActivity.class, ActivityLifecycleEvent.class,
				ChinaActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers((ChinaActivity) observed).register(new EventObserver<ActivityLifecycleEvent>() {
				@Override
					public void onEvent(ActivityLifecycleEvent event) {
						master.onActivityLifecycleEvent(event);
					}
				})
			);
		if (ChinaFragmentActivity.class == type)
			handler.add(ChinaFragmentActivity.class, ActivityLifecycleEvent.class,
				ChinaFragmentActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers((ChinaFragmentActivity) observed).register(new EventObserver<ActivityLifecycleEvent>() {
				@Override
					public void onEvent(ActivityLifecycleEvent event) {
						master.onActivityLifecycleEvent(event);
					}
				})
			);
		return handler;
	}

	// --- MetaScopeMetacode ---

	@Override
	public MetaScope<ActivityScope> getMetaScope(ActivityScope scope) {
		// Each call builds a new MetaScopeImpl, so producers cached in one are not shared with
		// another made by a later call.
		return new MetaScopeImpl<ActivityScope>(scope);
	}

	/**
	 * Per-scope producer cache. Each getter builds its producer once, bound to this scope, and
	 * hands back the cached one afterwards.
	 */
	public static class MetaScopeImpl<S extends ActivityScope> implements MetaScope<S> {

		// --- private vars

		private final S __scope__;

		/**
		 * One volatile field per injectable type. It stays null until its getter first runs, and
		 * volatile is needed for the double-checked creation below.
		 */
		private volatile com_telsaria_china_ui_dialogs_DialogManager_MetaProducer entity0;
		private volatile android_view_LayoutInflater_MetaProducer entity1;
		private volatile com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer entity2;
		private volatile com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer entity3;
		private volatile com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer entity4;

		// --- constructor

		public MetaScopeImpl(S scope) {
			__scope__ = scope;
		}


		// --- public

		@Override
		public S getScope() {
			return __scope__;
		}

		@Override
		public boolean isAssignable(Class c) {
			// Exact class match only, so a subclass of ActivityScope is reported as not assignable
			// here.
			return (c == ActivityScope.class);
		}

		public com_telsaria_china_ui_dialogs_DialogManager_MetaProducer com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer() {
			if (entity0 == null) {
				// The lock is the producer interface's Class object. Every MetaScopeImpl creating
				// this producer type contends on the same lock, not a per-scope one.
				synchronized (com_telsaria_china_ui_dialogs_DialogManager_MetaProducer.class) {
					if (entity0 == null) {
						entity0 = new DialogManager_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return entity0;
		}
		public android_view_LayoutInflater_MetaProducer android_view_LayoutInflater_ActivityScope_MetaProducer() {
			if (entity1 == null) {
				synchronized (android_view_LayoutInflater_MetaProducer.class) {
					if (entity1 == null) {
						// The producer caches its own LayoutInflater as well, so there is lazy
						// creation at two levels: the producer here and the inflater inside it.
						entity1 = new ActivityScopeProviders_LayoutInflaterProvider_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return entity1;
		}
		public com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer() {
			if (entity2 == null) {
				synchronized (com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer.class) {
					if (entity2 == null) {
						entity2 = new ChinaFragmentDelegator_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return entity2;
		}
		public com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer() {
			if (entity3 == null) {
				synchronized (com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer.class) {
					if (entity3 == null) {
						entity3 = new ChinaDialogFragmentDelegator_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return entity3;
		}
		public com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer() {
			if (entity4 == null) {
				synchronized (com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer.class) {
					if (entity4 == null) {
						entity4 = new ChinaActivityDelegator_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return entity4;
		}
		@Override
		public <E> MetaProducer<? extends E> getMetaProducer(Class<E> type) {
			// Exact class dispatch. An unlisted type, including a subclass of a listed one,
			// returns null, so callers must handle null.
			if (type == DialogManager.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer();
			if (type == LayoutInflater.class) return (MetaProducer<? extends E>) android_view_LayoutInflater_ActivityScope_MetaProducer();
			if (type == ChinaFragmentDelegator.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer();
			if (type == ChinaDialogFragmentDelegator.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer();
			if (type == ChinaActivityDelegator.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer();
			return null;
		}
	}

	/**
	 * Per-type producer contracts. Each _Metacode MetaProducerImpl implements one of them, and
	 * MetaScopeImpl instantiates it.
	 */
	public static interface com_telsaria_china_ui_dialogs_DialogManager_MetaProducer extends MetaProducer<DialogManager> {
		@Override
		public Class getEntityClass();
		@Override
		public DialogManager getInstance();
		@Override
		public boolean isImplemented();
	}
	public static interface android_view_LayoutInflater_MetaProducer extends MetaProducer<LayoutInflater> {
		@Override
		public Class getEntityClass();
		@Override
		public LayoutInflater getInstance();
		@Override
		public boolean isImplemented();
	}
	public static interface com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer extends MetaProducer<ChinaFragmentDelegator> {
		@Override
		public Class getEntityClass();
		@Override
		public ChinaFragmentDelegator getInstance();
		@Override
		public boolean isImplemented();
	}
	public static interface com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer extends MetaProducer<ChinaDialogFragmentDelegator> {
		@Override
		public Class getEntityClass();
		@Override
		public ChinaDialogFragmentDelegator getInstance();
		@Override
		public boolean isImplemented();
	}
	public static interface com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer extends MetaProducer<ChinaActivityDelegator> {
		@Override
		public Class getEntityClass();
		@Override
		public ChinaActivityDelegator getInstance();
		@Override
		public boolean isImplemented();
	}
}
