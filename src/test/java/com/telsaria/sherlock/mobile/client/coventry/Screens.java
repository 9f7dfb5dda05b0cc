package com.telsaria.sherlock.mobile.client.coventry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.Callback;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerState;

/**
 * Drives the screens as a user and the system would (starts, results, waits), and holds the steps
 * that the job tests of every area share: a stored logged-in profile, a location fix, the main
 * screen from the launcher.
 */
public final class Screens {

    /** Every screen a test opened, so that it can be closed as the user leaves the app. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Screens() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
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
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                // Finished, as when the user backs out: updates still on their way are dropped.
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The welcome screen opens the main screen, whose menu shows the logged-in profile. */
    public static void assertMainScreenFor(WelcomeActivity welcome, String name, int accountType) {
        Intent mainIntent = waitForStart(welcome);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        Activity main = start(mainIntent);
        assertEquals(name, ((TextView) main.findViewById(R.id.navigationMenuFragment_profileNameTextView)).getText().toString());
        assertEquals(main.getString(accountType),
                ((TextView) main.findViewById(R.id.navigationMenuFragment_profileTypeTextView)).getText().toString());
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void returnResult(Activity child, Activity parent, Intent started) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent clickAndWaitForStart(Activity activity, View button) {
        button.performClick();
        return waitForStart(activity);
    }

    public static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Idles the main looper (animations, posted results) until the condition holds, for 30 s at
     * most: a loaded machine, or one of two cores, answers slower than a phone.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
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

    /**
     * A retail customer the server knows, logged in on this device as the login screen would do
     * it: the app's database then holds the profile that the launcher finds.
     */
    public static ServerState.Customer loggedInRetail(BookingServerRule server, String name, String phone, String password) {
        ServerState.Customer customer = new ServerState.Customer("RETAIL");
        customer.name = name;
        customer.phone = "+" + phone;
        customer.password = password;
        customer.policyAccepted = true;
        server.server().getState().retailByPhone.put(phone, customer);
        RestActionResult<RetailLoginResponse> login = runInBackground(new LoginRetailAction(password, "+" + phone));
        assertEquals(ResponseStatus.OK, login.value.status);
        return customer;
    }

    /** Location granted, and the device's providers report the position. */
    public static void locatedAt(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** The launcher as the user taps the app's icon: the splash screen and the screen it opens. */
    public static Activity openFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launcher);
        return start(waitForStart(splash));
    }

    /**
     * Runs the action as the screens do, off the main thread, idling the main looper (where some
     * steps answer) until it is done.
     */
    public static <T> T runInBackground(Action<T> action) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new ActionExecutor().executeAsync(action, new Callback<T, Throwable>() {
            @Override
            public void onComplete(T data) {
                result.compareAndSet(null, data);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull(result.get());
        return result.get();
    }
}
