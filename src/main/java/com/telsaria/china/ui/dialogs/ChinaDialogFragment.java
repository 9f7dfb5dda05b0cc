/*
 * Dialog fragment base that forwards lifecycle calls to an injected activity-scoped delegator and
 * holds an event subscription from onCreate to onDestroy. onCreate injects, subscribes and
 * attaches the delegator before calling the delegator's onCreate. initViews, called from
 * onActivityCreated, forwards to the delegator.
 */
package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

public class ChinaDialogFragment extends DialogFragment {

	@Inject
	protected ChinaDialogFragmentDelegator delegator;
	protected SubscriptionHandler subscriptionHandler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreate, so on the first attach delegator is still null and
		// injection is left to onCreate. A later attach re-injects against the new activity and
		// attaches the fresh delegator.
		if (delegator != null) {
			MetaHelper.inject(this, getActivity());
			delegator.attach(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MetaHelper.inject(this);
		// Each injection asks the producer for a new delegator, so this replaces any earlier one.
		MetaHelper.inject(this, getActivity());
		subscriptionHandler = MetaHelper.registerSubscriber(this);
		delegator.attach(this);
		delegator.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegator.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	public void initViews() {
		// An override that does not call super keeps the delegator's initViews from running.
		delegator.initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		delegator.onStart();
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
	public void onStop() {
		super.onStop();
		delegator.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		delegator.onDestroy();
		subscriptionHandler.unregisterAll();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		delegator.onDetach();
	}

}
