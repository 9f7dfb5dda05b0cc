/*
 * Base activity that wires in event-bus injection, saving and restoring retained state, view and
 * click binding, and lifecycle notifications. Each setContentView variant binds views and click
 * handlers only after the content exists. The bus subscription lasts from onResume to onPause.
 * Resume, pause and destroy are published on the bus as the activities-package
 * ActivityLifecycleEvent, while onDestroy also notifies and clears local observers with the
 * same-package ActivityLifecycleEvent.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.observer.Observers;
import org.brooth.jeta.observer.Subject;

public class ChinaActivity extends FragmentActivity {

	@Inject
	protected EventBus bus;
	protected SubscriptionHandler subscriptionHandler;

	/**
	 * Observers registered directly on this activity. createObservable fills this in the
	 * constructor, and onDestroy empties it after one final ON_DESTROY notification.
	 */
	@Subject
	protected Observers<ActivityLifecycleEvent> observers;

	public ChinaActivity() {
		MetaHelper.inject(this);
		MetaHelper.inject(this, this);
		MetaHelper.createObservable(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retains are restored only when there is saved state; on a fresh start the fields keep
		// their defaults.
		if (savedInstanceState != null)
			MetaHelper.restoreRetains(this, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MetaHelper.saveRetains(this, outState);
	}

	@Override
	public void setContentView(int layoutId) {
		super.setContentView(layoutId);
		MetaHelper.findViews(this, this);
		MetaHelper.createOnClicks(this, this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		MetaHelper.findViews(this, this);
		MetaHelper.createOnClicks(this, this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		MetaHelper.findViews(this, this);
		MetaHelper.createOnClicks(this, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new handler is made on each resume and onPause unregisters it, so subscribers only
		// receive messages while the activity is in the foreground.
		subscriptionHandler = MetaHelper.registerSubscriber(this);
		bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this,
				com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_RESUME));
	}

	@Override
	public void onPause() {
		// Published before super.onPause so listeners see the activity while it is still resumed.
		bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this,
				com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_PAUSE));
		super.onPause();
		subscriptionHandler.unregisterAll();
	}

	@Override
	public void onDestroy() {
		bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this,
				com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_DESTROY));
		super.onDestroy();
		observers.notifyAndClear(new ActivityLifecycleEvent(ActivityLifecycleEvent.Stage.ON_DESTROY));
	}

	public void setFullScreenMode() {
		// requestWindowFeature must come before setContentView, so this has to be called before
		// any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setKeepScreenOnMode() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public void setWakeupAndKeepOnScreenMode() {
		// Adds flags rather than replacing them, so flags already on the window stay set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

}
