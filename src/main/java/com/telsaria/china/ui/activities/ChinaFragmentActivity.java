/*
 * A FragmentActivity base that mirrors ChinaActionBarActivity. It forwards lifecycle callbacks to
 * an injected ChinaActivityDelegator, runs empty setup hooks, calls initFragments only when the
 * fragment manager starts empty, and sends ON_DESTROY to its observers. It differs by subscribing
 * to the bus in the constructor and overriding onCreate directly rather than through onCreated.
 * Setup order in onCreate is: delegator, lock-screen flag, retains (fresh start only), services,
 * bindings, views, then accessibility.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.observer.Observers;
import org.brooth.jeta.observer.Subject;

public class ChinaFragmentActivity extends FragmentActivity {

    protected SubscriptionHandler subscriptionHandler;

    @Inject
    protected ChinaActivityDelegator delegator;

    @Subject
    protected Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;

    /**
     * Injection, subscription and observer creation all happen before the framework calls
     * onCreate, so every callback can rely on them.
     */
    public ChinaFragmentActivity() {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);

        // Set here, so onDestroy can call unregisterAll without a null check.
        subscriptionHandler = MetaHelper.registerSubscriber(this);

        MetaHelper.createObservable(this);
    }

    /**
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        delegator.onCreate(savedInstanceState);

        if (showWhenLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // On recreation the delegator has already restored retained values from the bundle, so
        // initRetains runs only when the bundle is null.
        if (savedInstanceState == null) {
            initRetains();
        }

        bindServices();
        initBindings();
        initViews();
        initAccessibilityFeatures();

        // Makes the first onStart after creation run updateViews once.
        mUpdateViewsCalled = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        FragmentManager fm = getSupportFragmentManager();

        // Checked before setting the layout. Fragments already restored by the manager therefore
        // suppress initFragments, so they are not added again.
        boolean f = ArrayUtils.isEmpty(fm.getFragments());

        super.setContentView(layoutResID);
        // Views and click handlers are bound only after the content view exists.
        delegator.setContentView(layoutResID, null, null);

        if (f) {
            initFragments(fm);
        }
    }

    @Override
    public void setContentView(View view) {
        FragmentManager fm = getSupportFragmentManager();

        boolean f = ArrayUtils.isEmpty(fm.getFragments());

        super.setContentView(view);
        // Zero marks the absence of a layout resource when a View is supplied.
        delegator.setContentView(0, view, null);

        if (f) {
            initFragments(fm);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        FragmentManager fm = getSupportFragmentManager();

        boolean f = ArrayUtils.isEmpty(fm.getFragments());

        super.setContentView(view, params);
        delegator.setContentView(0, view, params);

        if (f) {
            initFragments(fm);
        }
    }

    /**
     * A subclass hook that receives the support fragment manager. It runs only when the manager
     * held no fragments before setContentView.
     */
    public void initFragments(FragmentManager fm) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        delegator.onSaveInstanceState(outState);
    }

    public void bindServices() {
    }

    public void unbindServices() {
    }

    public void initRetains() {
    }

    public void initViews() {
    }

    public void initBindings() {
    }

    public void initAccessibilityFeatures() {
    }

    private boolean mUpdateViewsCalled = false;

    public void updateViews() {
    }

    /**
     * Safe to call from any thread. The runnable does nothing once the delegator reports the
     * activity as detached.
     */
    public void updateViewsOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!delegator.isActivityAttached())
                    return;

                updateViews();
            }
        });
    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        delegator.onStart();

        // The one-shot flag means restarts through onRestart do not call updateViews again.
        if (!mUpdateViewsCalled) {
            updateViews();

            mUpdateViewsCalled = true;
        }
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        delegator.onResume();
    }

    /**
     * @see android.app.Activity#onPause()
     */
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

        // The delegator publishes the bus ON_DESTROY event and detaches before subscriptions and
        // services are released here.
        delegator.onDestroy();

        subscriptionHandler.unregisterAll();
        unbindServices();

        // Observers receive the base-package ON_DESTROY event once, and then the list is emptied.
        observers.notifyAndClear(
                new com.telsaria.china.ui.base.ActivityLifecycleEvent(
                        com.telsaria.china.ui.base.ActivityLifecycleEvent.Stage.ON_DESTROY));
    }

    /**
     * Controlled by a boolean resource that onCreate checks before adding FLAG_SHOW_WHEN_LOCKED.
     */
    public boolean showWhenLocked() {
        return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
    }
}
