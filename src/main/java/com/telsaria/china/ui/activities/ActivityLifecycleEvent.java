/*
 * An event-bus message that carries an Activity and the lifecycle stage it reached: resume, pause
 * or destroy. The nested Filter lets a subscriber receive only those events whose activity its
 * Handler accepts. The Message overload casts the message and forwards it to the typed overload.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.eventbus.Message;

public class ActivityLifecycleEvent extends BaseMessage {

    public enum Stage {
        ON_RESUME, ON_PAUSE, ON_DESTROY
    }

    protected Activity activity;
    protected Stage stage;

    public ActivityLifecycleEvent(Activity activity, Stage stage) {
        this.activity = activity;
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class Filter {
        public boolean accepts(Object handler, String handlerMethodName, Message message) {
            return accepts(handler, handlerMethodName, (ActivityLifecycleEvent) message);
        }

        public boolean accepts(Object handler, String handlerMethodName, ActivityLifecycleEvent message) {
            // The handler must implement Handler, or the cast fails. The handler decides by the
            // event's activity alone, so the stage never affects filtering.
            return ((Handler) handler).isEventActivityAssignable(message.getActivity());
        }
    }

    public interface Handler {
        boolean isEventActivityAssignable(Activity activity);
    }
}
