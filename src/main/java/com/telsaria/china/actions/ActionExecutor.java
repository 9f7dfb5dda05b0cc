/*
 * Runs actions either on the caller's thread or as a pooled background task, reporting the result
 * as an event of a given type or through a callback. Synchronous execute fills in a missing
 * executor reference, validates the action and then calls it. Every async variant goes back
 * through execute on its background thread.
 */
package com.telsaria.china.actions;

import android.app.Application;

import com.telsaria.china.Callback;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.ChinaAsyncTask;
import com.telsaria.china.os.EventAsyncTask;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ActionExecutor {

    @Inject
    protected Application application;

    public ActionExecutor() {
        MetaHelper.inject(this);
    }

    public <T> T execute(final Action<T> action) {
        if (action == null) {
            throw new NullPointerException("actions can't be null");
        }
        // An action whose injection left this field null gets this executor, so its nested
        // executeAction calls do not dereference null.
        if (action.actionExecutor == null) {
            action.actionExecutor = this;
        }

        // Validation runs after the executor field is filled in and before the action's own code.
        MetaHelper.validate(action);

        return action.execute();
    }

    public <T> void executeAsync(final Action<T> action, final int eventType) {
        executeAsync(action, eventType, null);
    }

    public <T> void executeAsync(final Action<T> action, final int eventType, final String threadName) {
        new EventAsyncTask<Void, Void, T>(application, eventType) {
            @Override
            public T doInBackground(Void... params) {
                // A null name leaves the thread's current name as it is. A given name is not
                // restored after the task.
                if (threadName != null) {
                    Thread.currentThread().setName(threadName);
                }
                return ActionExecutor.this.execute(action);
            }
        }.executeFromPool();
    }

    public <T> void executeAsync(final Action<T> action, final Callback<T, Throwable> callback) {
        executeAsync(action, callback, null);
    }

    public <T> void executeAsync(final Action<T> action, final Callback<T, Throwable> callback, final String threadName) {
        new ChinaAsyncTask<Void, Void, T>() {
            // Set on the background thread and read in onPostExecute to choose between the two
            // callback paths.
            private boolean failed;

            @Override
            public T doInBackground(Void... params) {
                if (threadName != null) {
                    Thread.currentThread().setName(threadName);
                }
                try {
                    return ActionExecutor.this.execute(action);
                } catch (Throwable e) {
                    // onError runs on the background thread; onPostExecute then skips onComplete,
                    // so a failure is reported once and never as a success.
                    failed = true;
                    callback.onError(e);
                    return null;
                }
            }

            @Override
            public void onPostExecute(T data) {
                if (!failed) {
                    callback.onComplete(data);
                }
            }
        }.executeFromPool();
    }
}
