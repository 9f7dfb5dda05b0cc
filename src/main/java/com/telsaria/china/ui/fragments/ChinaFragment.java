/*
 * Base fragment that injects its dependencies, forwards each lifecycle callback to a per-activity
 * ChinaFragmentDelegator, and gives subclasses empty hooks to override. onCreate injects fields,
 * registers event subscribers, attaches the delegator and then calls bindServices.
 * onActivityCreated runs the view hooks in a fixed order: view bindings, initViews, accessibility,
 * then updateViews. onDestroy reverses the setup by unregistering subscriptions and unbinding
 * services. The instance is retained across configuration changes, so it can be attached to more
 * than one activity.
 */
package com.telsaria.china.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.DialogManager;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

public class ChinaFragment extends Fragment {

    @Inject
    protected ChinaFragmentDelegator delegator;
    @Inject
    protected DialogManager dialogManager;
    protected SubscriptionHandler subscriptionHandler;

    @Deprecated
    public static class CloseFragmentEvent {
        private int fragmentId;

        public CloseFragmentEvent(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public int getFragmentId() {
            return fragmentId;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // delegator is only assigned by the injection in onCreate, so on the first attach this is
        // skipped. On a later attach, such as the retained instance joining a new activity, it
        // re-injects against that activity and re-attaches the delegator. The cast fails if the
        // context is not an Activity.
        if (delegator != null) {
            MetaHelper.inject(this, (Activity) context);
            delegator.attach(ChinaFragment.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // On a fresh start the subclass sets its retained defaults; on a restore,
        // delegator.onCreate fills them from the bundle instead.
        if (savedInstanceState == null) {
            initRetains();
        }
        MetaHelper.inject(this);
        // Only this activity-scoped injection sets delegator and dialogManager, because
        // ChinaFragment_Metacode assigns them only for an ActivityScope.
        MetaHelper.inject(this, getActivity());
        // The handler is kept so that onDestroy can drop every subscription made here.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        // Must come before delegator.onCreate, which restores retained values into the attached
        // fragment.
        delegator.attach(ChinaFragment.this);
        delegator.onCreate(savedInstanceState);
        bindServices(getActivity().getApplicationContext());
    }

    public void initRetains() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    public void bindServices(Context appContext){
    }

    public void initViewBindingsView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewBindingsView();

        initViews();

        initAccessibilityFeatures();

        updateViews();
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

    public void initViews() {
        delegator.initViews();
    }

    public void updateViews() {
    }

    public void initAccessibilityFeatures() {
    }

    public void updateViewsOnUiThread() {
        // The check is repeated inside the Runnable because the fragment may be detached between
        // posting and running.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        ChinaFragment.this.updateViews();
                    }
                }
            });
        }
    }

    /**
     * There is no check before posting because the main Looper is used rather than the activity.
     * isAdded is tested only when the delay has passed.
     */
    public void updateViewsOnUiThread(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    ChinaFragment.this.updateViews();
                }
            }
        }, delay);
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
        unbindServices(getActivity().getApplicationContext());
    }

    public void unbindServices(Context appContext){
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegator.onDetach();
    }
}
