package com.telsaria.china.app;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.common.base.Throwables;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;

/**
 * Last stop for exceptions that nothing caught. It writes the cause to prefs under
 * FATAL_ERROR_FORCE_CLOSE_CAUSE and publishes a FatalErrorEvent, on which FatalErrorHandlerFragment
 * schedules a restart; then the handler it replaced ends the process as before. The restarted app
 * clears that key after a while (FatalErrorHandlerFragment), so a crash that comes back before then
 * is not turned into one more restart and only reaches the replaced handler.
 */
public class ChinaExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String FATAL_ERROR_FORCE_CLOSE_CAUSE = "FATAL_ERROR_FORCE_CLOSE_CAUSE";

    /**
     * Published once per fatal error that is to restart the app.
     */
    public static class FatalErrorEvent extends BaseMessage {
    }

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EventBus bus;

    /**
     * May be null when no handler was installed before this one.
     */
    protected final Thread.UncaughtExceptionHandler replacedHandler;

    public ChinaExceptionHandler(Thread.UncaughtExceptionHandler replacedHandler) {
        this.replacedHandler = replacedHandler;
        MetaHelper.inject(this);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.INSTANCE.e("uncaught exception in thread '" + thread.getName() + "'", throwable);

        if (!prefs.contains(FATAL_ERROR_FORCE_CLOSE_CAUSE)) {
            // commit, not apply: the process ends right after this method, before an apply would
            // reach the disk.
            prefs.edit().putString(FATAL_ERROR_FORCE_CLOSE_CAUSE, Throwables.getStackTraceAsString(throwable)).commit();
            bus.publish(new FatalErrorEvent());
        }

        if (replacedHandler != null) {
            replacedHandler.uncaughtException(thread, throwable);
        }
    }
}
