package com.telsaria.china.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsaria.china.Callback;
import com.telsaria.china.FrameworkReset;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ActionExecutorTest {

    @After
    public void tearDown() throws Exception {
        FrameworkReset.reset();
    }

    @Test
    public void appScopeInjectsTheExecutorAndItsApplication() {
        Action<String> action = new Action<String>() {
            @Override
            public String execute() {
                return "done";
            }
        };

        // Action_Metacode and ActionExecutor_Metacode fill both fields from ChinaAppScope.
        assertTrue(action.actionExecutor != null);
        assertSame(RuntimeEnvironment.getApplication(), action.actionExecutor.application);
    }

    @Test
    public void executeRunsTheActionAndItsNestedActions() {
        final Action<Integer> inner = new Action<Integer>() {
            @Override
            public Integer execute() {
                return 20;
            }
        };
        Action<Integer> outer = new Action<Integer>() {
            @Override
            public Integer execute() {
                return executeAction(inner) + 22;
            }
        };

        assertEquals(Integer.valueOf(42), new ActionExecutor().execute(outer));
    }

    @Test
    public void executeAsyncHandsTheValueOrTheErrorToTheCallback() throws Exception {
        final AtomicReference<String> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch failed = new CountDownLatch(1);
        ActionExecutor executor = new ActionExecutor();

        executor.executeAsync(new Action<String>() {
            @Override
            public String execute() {
                return "value";
            }
        }, new Callback<String, Throwable>() {
            @Override
            public void onComplete(String data) {
                value.set(data);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        final IllegalStateException thrown = new IllegalStateException("broken");
        executor.executeAsync(new Action<String>() {
            @Override
            public String execute() {
                throw thrown;
            }
        }, new Callback<String, Throwable>() {
            @Override
            public void onComplete(String data) {
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                failed.countDown();
            }
        });

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("value", value.get());
        assertSame(thrown, error.get());
    }

    @Test(expected = NullPointerException.class)
    public void executeRefusesANullAction() {
        new ActionExecutor().execute(null);
    }
}
