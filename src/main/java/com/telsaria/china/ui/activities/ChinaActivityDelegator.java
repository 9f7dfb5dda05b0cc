/*
 * A per-activity helper that the base activities call from each lifecycle callback. It restores
 * retained fields when an activity is recreated and saves them when state is saved. Whenever
 * content is set, it binds views and click handlers. It publishes an ActivityLifecycleEvent on the
 * bus for resume, pause and destroy. After destroy it detaches the activity, which makes later
 * recreate and UI-update requests no-ops.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.BaseUiDelegator;

import org.brooth.jeta.inject.Producer;

@Producer
public class ChinaActivityDelegator extends BaseUiDelegator {

    public ChinaActivityDelegator(ActivityScope scope) {
        // The delegator is tied to the one activity its scope holds.
        super(scope.getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start with nothing to restore. The activity then calls its
        // own initRetains instead.
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(activity, savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MetaHelper.saveRetains(activity, outState);
    }

    public void setContentView(int layoutResID, View view, ViewGroup.LayoutParams params) {
        // The arguments are ignored, so every setContentView overload rebinds the same way against
        // the activity's current content.
        MetaHelper.findViews(activity, activity);
        MetaHelper.createOnClicks(activity, activity);
    }

    public void recreate() {
        // After onDestroy has detached the activity, this returns without recreating it.
        if (!isActivityAttached())
            return;

        activity.recreate();
    }

    @Override
    public void onResume() {
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_RESUME));
    }

    @Override
    public void onPause() {
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_PAUSE));
    }

    public void onRestart() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The event is published before detachActivity, while the delegator still holds the
        // activity.
        bus.publish(new ActivityLifecycleEvent(activity, ActivityLifecycleEvent.Stage.ON_DESTROY));

        detachActivity();
    }
}
