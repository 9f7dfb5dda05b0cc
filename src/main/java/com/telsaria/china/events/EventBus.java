/*
 * Adds an asynchronous publish to the library event bus. It wraps the inherited publish in a
 * SimpleAsyncTask, whose doInBackground makes the call, and starts the task with executeFromPool.
 */
package com.telsaria.china.events;

import com.telsaria.china.os.SimpleAsyncTask;

import org.brooth.jeta.eventbus.BaseEventBus;
import org.brooth.jeta.eventbus.Message;

public class EventBus extends BaseEventBus {

    public void publishAsync(final Message message) {
        new SimpleAsyncTask() {
            @Override
            public Void doInBackground(Object... params) {
                publish(message);
                return null;
            }
        }.executeFromPool();
    }
}
