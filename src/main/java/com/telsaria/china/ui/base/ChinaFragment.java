/*
 * Base fragment that restores and saves retained fields through MetaHelper and binds views and
 * click handlers once its view exists. It holds an event subscription from onResume to onPause.
 * Injection runs twice: against the fragment in the constructor, and against the host activity in
 * onActivityCreated, once the activity is available.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaFragment extends Fragment {

	protected SubscriptionHandler subscriptionHandler;

	public ChinaFragment() {
		MetaHelper.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			MetaHelper.restoreRetains(this, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MetaHelper.inject(this, getActivity());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MetaHelper.findViews(this, view);
		MetaHelper.createOnClicks(this, view);
		// The bindings hook runs after views are found, then the accessibility hook, so both can
		// use the bound views.
		initBindingsView();
        initAccessibilityFeatures();
	}


	public void initAccessibilityFeatures() {
		return;
	}

	@Override
	public void onResume() {
		super.onResume();
		subscriptionHandler = MetaHelper.registerSubscriber(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregisters the handler made in onResume, so no messages arrive while paused.
		subscriptionHandler.unregisterAll();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MetaHelper.saveRetains(this, outState);
	}

    
    public void initBindingsView() {
        return;
    }

}
