/*
 * A base AppCompatActivity that forwards lifecycle callbacks to an injected ChinaActivityDelegator
 * and calls empty hooks that subclasses override. Unlike the action-bar variant, it subscribes to
 * the bus in the constructor and overrides onCreate directly. It has no fragment hook, no
 * accessibility hook and no observer list. onDestroy runs the delegator first, then unsubscribes
 * and unbinds services.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

public class ChinaActivity extends AppCompatActivity {

    protected SubscriptionHandler subscriptionHandler;

    @Inject
    protected ChinaActivityDelegator delegator;

    public ChinaActivity() {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);

        // Subscribing in the constructor guarantees that the handler exists by onDestroy, which
        // calls unregisterAll without a null check.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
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

        // A non-null bundle means the delegator restored retained values above, so initRetains is
        // skipped. For example, after rotation only bindServices, initBindings and initViews run
        // again.
        if (savedInstanceState == null) {
            initRetains();
        }

        bindServices();
        initBindings();
        initViews();

        // Cleared on each creation so that the next onStart performs one initial updateViews.
        mUpdateViewsCalled = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Once the layout is in place, the delegator finds views and wires click handlers on this
        // activity.
        delegator.setContentView(layoutResID, null, null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Zero stands for no layout resource when a View is given directly.
        delegator.setContentView(0, view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegator.setContentView(0, view, params);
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

    private boolean mUpdateViewsCalled = false;

    public void updateViews() {
    }

    /**
     * Posted to the UI thread and dropped if the delegator has already detached the activity
     * during onDestroy.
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

    @Override
    public void onStart() {
        super.onStart();

        delegator.onStart();

        // Runs updateViews only on the first start after creation. Later starts after onRestart
        // skip it.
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

        // The delegator publishes ON_DESTROY and detaches before this activity drops its own
        // subscriptions.
        delegator.onDestroy();

        subscriptionHandler.unregisterAll();
        unbindServices();
    }

    /**
     * Backed by a boolean resource. When it is true, onCreate lets the window show over the lock
     * screen.
     */
    public boolean showWhenLocked() {
        return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
    }
}
