package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;

import java.time.Duration;

/**
 * Steps of the booking-option jobs, besides the shared BookingSteps: modal screens opened from a
 * row and handed back, texts and rows found on them, and the booking the server stored.
 */
final class BookingOptionsSteps {

    private BookingOptionsSteps() {
    }

    /** A screen opened by a tap, with the intent that opened it (for handing its result back). */
    static final class Opened<T extends Activity> {
        final Intent intent;
        final T screen;

        @SuppressWarnings("unchecked")
        Opened(Intent intent) {
            this.intent = intent;
            this.screen = (T) start(intent);
        }
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> Opened<T> open(Activity from, View button) {
        pause();
        return new Opened<>(clickAndWaitForStart(from, button));
    }

    /**
     * "Book" on the booking screen (confirming the passengers and bags where the service asks for
     * them): the server's booking that the main screen is then told of.
     */
    static JsonObject book(BookingServerRule server, BookingDetailsActivity booking) {
        Intent next = BookingSteps.confirm(booking);
        if ("SERVICE_CAPACITY_FRAGMENT".equals(next.getStringExtra("FRAGMENT_CONTENT_TAG"))) {
            Activity capacity = start(next);
            TransportAddressSteps.tap(capacity.findViewById(R.id.serviceCapacityModalFragment_confirmButton));
            TransportAddressSteps.closesWithResult(capacity, booking, next);
            next = waitForStart(booking);
        }
        return confirmed(server, next);
    }

    /** The main screen is told of the confirmed booking; the server's copy of it. */
    static JsonObject confirmed(BookingServerRule server, Intent confirmed) {
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        Object jobId = confirmed.getSerializableExtra("JOB_CONFIRMED_ID");
        assertNotNull("the booking was confirmed", jobId);
        JsonObject stored = server.server().getState().bookings.get(jobId.toString());
        assertNotNull("the server stored the booking", stored);
        return stored;
    }

    /** Lets a tapped button's one-click guard (500 ms) pass before the next tap. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String text(Activity activity, int id) {
        View view = visible(activity.getWindow().getDecorView(), id);
        assertNotNull("shown: " + activity.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }

    /** Whether a visible text of the screen reads so. */
    static boolean shows(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The tappable row (or list item) around the visible text view of that id that reads so. */
    static View rowNamed(Activity activity, int textId, String text) {
        View label = label(activity, textId, text);
        if (label == null) return null;
        View row = label;
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The visible text view of that id (any, for NO_ID) that reads so. */
    static View label(Activity activity, int textId, String text) {
        layoutLists(activity.getWindow().getDecorView());
        return viewWithText(activity.getWindow().getDecorView(), textId, text);
    }

    static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View viewWithText(View view, String text) {
        return viewWithText(view, View.NO_ID, text);
    }

    private static View viewWithText(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lists lay out their rows only on a pass of their own in the test host. */
    private static void layoutLists(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) layoutLists(group.getChildAt(i));
        }
    }
}
