package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the login screens as a user and the system would: starts, results, waits. */
final class Screens {

    /** Every screen a test opened, so that it can be closed as the user leaves the app. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Screens() {
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Stops and destroys the opened screens, newest first. The process lifecycle outlives the
     * test's Application; left started, it would hand the next test's App an ON_START during its
     * onCreate.
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The welcome screen opens the main screen, whose menu shows the logged-in profile. */
    static void assertMainScreenFor(WelcomeActivity welcome, String name, int accountType) {
        Intent mainIntent = waitForStart(welcome);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        Activity main = start(mainIntent);
        assertEquals(name, ((TextView) main.findViewById(R.id.navigationMenuFragment_profileNameTextView)).getText().toString());
        assertEquals(main.getString(accountType),
                ((TextView) main.findViewById(R.id.navigationMenuFragment_profileTypeTextView)).getText().toString());
    }

    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void returnResult(Activity child, Activity parent, Intent started) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent clickAndWaitForStart(Activity activity, View button) {
        button.performClick();
        return waitForStart(activity);
    }

    static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Idles the main looper (animations, posted results) until the condition holds, for 10 s at most. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
