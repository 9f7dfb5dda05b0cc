package com.telsaria.china;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Field;
import java.util.Map;

import timber.log.Timber;

/**
 * Robolectric keeps static state between the tests of one sandbox, while each test gets a new
 * Application whose onCreate initialises the framework again: the framework's statics are dropped
 * after every test. Robolectric also lets the app's background tasks run on into the next test,
 * where the end of a process would have stopped them: a late one could build the next app's scope
 * before that app has loaded its containers. So the statics are dropped once no other thread runs
 * the app's code, or after ten seconds.
 */
public final class FrameworkReset {

    private FrameworkReset() {
    }

    public static void reset() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (appCodeRunsElsewhere() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        MetaHelper.release();
        Field scope = ChinaAppScope.class.getDeclaredField("scope");
        scope.setAccessible(true);
        scope.set(null, null);
        Timber.uprootAll();
    }

    /** Whether a thread other than this one has a frame of the app's or the framework's code. */
    private static boolean appCodeRunsElsewhere() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.telsaria.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
