package com.telsaria.china;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Robolectric keeps static state between the tests of one sandbox, while each test gets a new
 * Application whose onCreate initialises the framework again: the framework's statics are dropped
 * after every test.
 */
public final class FrameworkReset {

    private FrameworkReset() {
    }

    public static void reset() throws Exception {
        MetaHelper.release();
        Field scope = ChinaAppScope.class.getDeclaredField("scope");
        scope.setAccessible(true);
        scope.set(null, null);
        Timber.uprootAll();
    }
}
