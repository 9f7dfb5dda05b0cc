package com.telsaria.china.ui.base;

/**
 * The lifecycle event handed to an activity's own observers (its @Subject Observers), as opposed
 * to the bus message it extends. The observers belong to one activity, so the event names no
 * activity; the stages are the bus message's.
 */
public class ActivityLifecycleEvent extends com.telsaria.china.ui.activities.ActivityLifecycleEvent {

    public ActivityLifecycleEvent(Stage stage) {
        super(null, stage);
    }
}
