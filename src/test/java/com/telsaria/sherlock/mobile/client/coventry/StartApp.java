package com.telsaria.sherlock.mobile.client.coventry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BookingServer;

/**
 * README's start command: the host's part of starting the app. Starts the booking server stand-in
 * on a free loopback port, points the app at it through its own server setting, launches the
 * manifest's launcher activity in the manifest's Application (Robolectric, through AppTestRunner),
 * follows it to the screen that ends up resumed and prints what that screen shows.
 * Not a test: its name is outside surefire's includes, so `mvn test` doesn't run it.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // As surefire's argLine in pom.xml: Robolectric instruments android-all itself.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The app's thread pools would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BookingServer server = BookingServer.start(0);
        try {
            BookingServerRule.pointAppAt(server.getUrl());

            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity activity = launch(intent);
            // A screen that finishes as it starts (the splash routes on) hands over to the one it started.
            while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = launch(intent);
            }

            System.out.println("Resumed: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The visible texts and buttons, in layout order. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + (view instanceof Button ? "button" : "text") + ": " + text);
            } else if (view instanceof Button) {
                System.out.println("  button");
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  " + (view.isClickable() ? "image button" : "image") + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
