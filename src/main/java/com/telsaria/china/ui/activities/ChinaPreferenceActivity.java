/*
 * Preference screen that forwards its lifecycle and setContentView calls to an injected
 * activity-scoped delegator and offers empty hooks for subclasses to fill. onCreate runs the
 * delegator first, then initRetains (on fresh starts only), bindServices and initViews. onStart
 * then calls updateViews once per creation. The event subscription made in the constructor lasts
 * until onDestroy, which drops it and then calls unbindServices.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

public class ChinaPreferenceActivity extends PreferenceActivity {

	@Inject
	protected ChinaActivityDelegator delegator;

	protected SubscriptionHandler subscriptionHandler;

	/**
	 * Reset in onCreate so that updateViews runs on the first onStart after each creation; an
	 * onStart that follows onRestart skips it.
	 */
	private boolean mUpdateViewsCalled = false;

	/**
	 * Injection fills delegator before onCreate uses it; the field is only set when the scope
	 * passed in is an ActivityScope.
	 */
	public ChinaPreferenceActivity() {
		MetaHelper.inject(this);
		MetaHelper.inject(this, this);

		subscriptionHandler = MetaHelper.registerSubscriber(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegator.onCreate(savedInstanceState);

		if (showWhenLocked()) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}

		if (savedInstanceState == null) {
			initRetains();
		}

		bindServices();
		initViews();
		mUpdateViewsCalled = false;
	}

	@Override
	public void setContentView(int layoutId) {
		super.setContentView(layoutId);
		// A layout id carries no View, so the delegator gets nulls; the View variants below pass 0
		// as the id instead.
		delegator.setContentView(layoutId, null, null);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		delegator.setContentView(0, view, null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		delegator.setContentView(0, view, layoutParams);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegator.onSaveInstanceState(outState);
	}

	public void updateViewsOnUiThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Work posted from another thread may run after the activity has been detached,
				// and then the refresh is dropped.
				if (!delegator.isActivityAttached())
					return;
				updateViews();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		delegator.onStart();
		if (!mUpdateViewsCalled) {
			updateViews();
			mUpdateViewsCalled = true;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		delegator.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		delegator.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		delegator.onRestart();
	}

	@Override
	public void onStop() {
		super.onStop();
		delegator.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		delegator.onDestroy();
		subscriptionHandler.unregisterAll();
		unbindServices();
	}

	public boolean showWhenLocked() {
		// Read from a boolean resource, so the value can differ by resource qualifier.
		return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
	}

	public void initRetains() {
		return;
	}

	public void bindServices() {

	}

	public void unbindServices() {

	}

	public void initViews() {
		return;
	}

	public void updateViews() {

	}

}
