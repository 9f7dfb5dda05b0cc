package com.telsaria.sherlock.mobile.client.model;

import android.database.Observable;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.SimpleAsyncTask;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.brooth.jeta.inject.Inject;

/**
 * Base class for all models that have active behaviour. That is, in addition to data model contains task(s) to get
 * data from web service.
 */
public abstract class ActiveModel {
    /**
     * Get RestActionResult and handle it if needed.
     * May contain callbacks for UI to notify about the result of the action.
     *
     * @link RestActionResult
     */
    public interface Observer {
        void onTaskStarted(int taskId);
        void onTaskSucceeded(RestActionResult result, int taskId);
        void onTaskFailed(RestActionResult result, int taskId);
    }

    @Inject
    protected ActionExecutor actionExecutor;

    @Inject
    protected ClientRestManager restManager;

    private final ModelObservable observable = new ModelObservable();
    private final Set<ActiveModelTask> runningTasks;

    public ActiveModel() {
        // Fills actionExecutor and restManager before any subclass creates a task that needs them.
        MetaHelper.inject(this);
        this.runningTasks = new HashSet<>(0);
    }

    /**
     * Begins the specified asynchronous task.
     *
     * @param activeModel Asynchronous task owner.
     * @param task Task to execute.
     */
    public static void execute(@NonNull ActiveModel activeModel, @NonNull ActiveModelTask task) {
        // Tracked before it starts so release() can cancel it. The set keeps a single entry if the
        // same task is added twice.
        activeModel.addTask(task);
        task.execute();
    }

    /**
     * Cancels all running tasks.
     */
    public void release() {
        // Each cancellation runs on a pooled background thread, so release() returns without
        // waiting for tasks to stop.
        for (final ActiveModelTask runningTask : runningTasks) {
            new SimpleAsyncTask() {
                @Override
                public Void doInBackground(Object... args) {
                    runningTask.cancel();
                    return null;
                }
            }.executeFromPool();
        }
        // Cleared at once. Cancellations already scheduled keep their own reference to the task.
        runningTasks.clear();
    }

    private void addTask(@NonNull ActiveModelTask activeModelTask) {
        runningTasks.add(activeModelTask);
    }

    /**
     * Adds a subscriber to the task.
     *
     * @param observer Subscriber of the task's result.
     */
    public void registerObserver(Observer observer) {
        observable.registerObserver(observer);
        // A late observer gets onTaskStarted for tasks still running. It gets no result for tasks
        // that already finished.
        for (ActiveModelTask task : runningTasks) {
            if (task.isWorking()) {
                observer.onTaskStarted(task.getTaskId());
            }
        }
    }

    /**
     * Check whether the given observer is registered or not.
     * @param observer Given observer.
     * @return true if the given observer is already registered.
     * */
    public boolean alreadyRegisterObserver(Observer observer) {
        // Lets callers avoid registering twice, which android.database.Observable rejects with an
        // IllegalStateException.
        return observable.alreadyRegister(observer);
    }

    /**
     * Removes the subscriber of the task.
     *
     * @param observer Subscriber of the task's result.
     */
    public void unregisterObserver(Observer observer) {
        observable.unregisterObserver(observer);
    }

    public class ModelObservable<WsResult extends RestActionResult> extends Observable<Observer> {
        private ModelObservable() {
        }

        public void notifyStarted(int taskId) {
            for (Observer o : mObservers) {
                o.onTaskStarted(taskId);
            }
        }

        public void notifySucceeded(WsResult actionResult, int taskId) {
            for (Observer o : mObservers) {
                o.onTaskSucceeded(actionResult, taskId);
            }
        }

        public void notifyFailed(WsResult result, int taskId) {
            for (Observer o : mObservers) {
                o.onTaskFailed(result, taskId);
            }
        }

        public boolean alreadyRegister(Observer observer) {
            return mObservers.contains(observer);
        }
    }

    /**
     * Asynchronous task using rest-api to execute actions.
     *
     * @param <Result> Result body.
     */
    public class ActiveModelTask<Result extends RestActionResult> {
        private Action<Result> action;
        private String threadName;
        private int taskId;
        private ActiveModelTask<Result>.Task task;
        private boolean isWorking;
        /**
         * Each task owns a single-thread executor, so its action never runs in parallel with
         * itself.
         */
        private ExecutorService executorService;

        public class Task extends AsyncTask<Void, Void, Result> {
            @Override
            public Result doInBackground(Void... args) {
                Preconditions.checkNotNull(action);
                // The same name is passed to restManager.closeConnections in cancel().
                if (threadName != null) {
                    Thread.currentThread().setName(threadName);
                }
                return actionExecutor.execute(action);
            }

            @Override
            public void onPostExecute(Result actionResult) {
                // After cancel(true), AsyncTask calls onCancelled instead of this method, so
                // observers get neither callback.
                synchronized (ActiveModelTask.this) {
                    isWorking = false;
                    executorService.shutdown();
                }
                // Success needs a non-null result, isSuccessful() and a non-null value. Anything
                // else, including a null result, goes to onTaskFailed, so observers must accept
                // null there.
                if (actionResult != null && actionResult.isSuccessful() && actionResult.value != null) {
                    observable.notifySucceeded(actionResult, taskId);
                } else {
                    observable.notifyFailed(actionResult, taskId);
                }
            }
        }

        public ActiveModelTask(Action<Result> action, String name, int taskId) {
            this.action = action;
            this.threadName = name;
            this.taskId = taskId;
            this.executorService = Executors.newSingleThreadExecutor();
        }

        /**
         * Sets a new action.
         *
         * @param action New action.
         * */
        public void setAction(Action<Result> action) {
            this.action = action;
        }

        public synchronized boolean isWorking() {
            return isWorking;
        }

        public int getTaskId() {
            return taskId;
        }

        public synchronized void execute() {
            // Ignored while running, so a second call neither notifies observers nor starts
            // another action.
            if (!isWorking) {
                observable.notifyStarted(taskId);
                isWorking = true;
                if (executorService.isShutdown()) {
                    executorService = Executors.newSingleThreadExecutor();
                }
                // A fresh AsyncTask for each run, since an AsyncTask instance can be executed only
                // once.
                task = new Task();
                task.executeOnExecutor(executorService);
            }
        }

        /**
         * Does nothing unless the task is running.
         */
        public synchronized void cancel() {
            if (isWorking) {
                // Interrupts the worker first. Connections are then closed using the thread name
                // set in doInBackground.
                executorService.shutdownNow();
                task.cancel(true);
                isWorking = false;
                restManager.closeConnections(threadName);
            }
        }
    }
}
