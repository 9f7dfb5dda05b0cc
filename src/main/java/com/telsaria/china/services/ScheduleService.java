/*
 * Bound service that repeatedly calls the abstract execute on one background thread.
 * startScheduler creates a single-thread scheduled executor that runs this object with a fixed
 * delay between runs, and scheduleExecute queues extra one-off runs on the same executor.
 * stopScheduler cancels, waits up to five seconds and interrupts the worker if runs are still
 * going. run skips work when the scheduler is missing, terminated or interrupted, and passes any
 * Throwable from execute to the exception handler. Unbinding stops the scheduler.
 */
package com.telsaria.china.services;

import android.content.Intent;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ScheduleService extends BaseService implements Runnable {

    /**
     * volatile so that scheduleExecute and isStarted on other threads see the executor that start
     * and stop create or null.
     */
    protected volatile ScheduledExecutorService scheduler = null;
    protected Future<?> future;
    private Thread.UncaughtExceptionHandler appExceptionHandler;
    private String serviceName;
    /**
     * Captured on the first run after each start; the executor has one thread, so every later run
     * sees the same thread.
     */
    private Thread schedulerThread = null;

    public ScheduleService(String serviceName, Thread.UncaughtExceptionHandler appExceptionHandler) {
        this.serviceName = serviceName;
        this.appExceptionHandler = appExceptionHandler;
    }

    public ScheduleService(String serviceName) {
        // Defaults to the handler of the thread that constructs the service.
        this(serviceName, Thread.currentThread().getUncaughtExceptionHandler());
    }

    @Override
    public final void run() {
        if (schedulerThread == null) {
            schedulerThread = Thread.currentThread();
            schedulerThread.setName(serviceName);
        }

        // A run that was queued before the stop does nothing once the scheduler is null or
        // terminated or its thread was interrupted.
        if (scheduler == null || scheduler.isTerminated() || schedulerThread.isInterrupted()) {
            return;
        }

        try {
            execute();
        } catch (Throwable e) {
            appExceptionHandler.uncaughtException(Thread.currentThread(), e);
        }
    }

    public void startScheduler(long initialDelay, long stepDelay, TimeUnit timeUnit) {
        // A second start throws; once stopScheduler has set the field back to null, starting again
        // is allowed.
        if (scheduler != null) {
            throw new IllegalStateException("already started");
        }

        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The delay counts from the end of one run to the start of the next: with initialDelay 0,
        // stepDelay 10 seconds and a 3-second execute, runs start at 0, 13 and 26 seconds.
        future = scheduler.scheduleWithFixedDelay(this, initialDelay, stepDelay, timeUnit);

        // Reset so that the first run on the new executor records and names that executor's
        // thread.
        schedulerThread = null;
    }

    public synchronized void stopScheduler() {
        if (!isStarted()) {
            return;
        }

        // cancel(true) interrupts a periodic execute that is in progress; after shutdown new
        // submissions are rejected, which scheduleExecute reports as false.
        if (!scheduler.isShutdown()) {
            future.cancel(true);
            scheduler.shutdown();
        }

        try {
            // Waits at most 5 seconds; if the waiting thread is interrupted, the interruption is
            // swallowed and the stop continues.
            scheduler.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        // If runs are still going after the wait, the worker thread is interrupted, and run checks
        // that state before calling execute.
        if (!scheduler.isTerminated() && schedulerThread != null) {
            schedulerThread.interrupt();
        }

        // Clearing the field makes isStarted report false and allows startScheduler to run again.
        scheduler = null;
    }

    public void stopService() {
        if (!isStarted()) {
            return;
        }

        System.currentTimeMillis();

        stopScheduler();
    }

    /**
     * Start executing immediately. In case scheduler is not started never executes.
     *
     * @return true in case executor service accepted execution
     */
    @Deprecated
    public boolean forceExecute() {
       return scheduleExecute(0);
    }

    /**
     * Start executing after a delay. In case scheduler is not started never executes.
     *
     * @param delay in millis start execution after delay
     * @return true in case executor service accepted execution
     */
    public boolean scheduleExecute(long delay) {
        // Read once into a local, because stopScheduler on another thread may null the field
        // between the check and the submit.
        ScheduledExecutorService current = scheduler;
        if (current == null || current.isTerminated()) {
            return false;
        }

        try {
            // Zero submits the run for immediate execution. Any other value, negative included,
            // goes through schedule, which treats non-positive delays as immediate.
            if (delay == 0) {
                future = current.submit(this);
            } else {
                future = current.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            return true;
        } catch (RejectedExecutionException ex) {
            // may occur in case scheduler was stopped by other thread
            return false;
        }
    }

    /**
     * True from startScheduler until the executor terminates or stopScheduler clears the field.
     */
    public boolean isStarted() {
        return scheduler != null && !scheduler.isTerminated();
    }

    public abstract void execute();

    @Override
    public boolean onUnbind(Intent intent) {
        // Any unbind stops the scheduler before the framework handles the unbind.
        stopScheduler();
        return super.onUnbind(intent);
    }

    public void setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.appExceptionHandler = handler;
    }

}
