package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;

import java.time.Duration;

/**
 * Steps of the transport and special address jobs: the pickup search opened from the main
 * screen, finding and tapping what a screen shows, screens handing on to each other, and the
 * booking confirmed from the booking screen.
 */
final class TransportAddressSteps {

    private TransportAddressSteps() {
    }

    /**
     * A logged-in retail customer at the given position opens the app, and once the main screen
     * has found the pickup there, taps its address bar: the pickup search.
     */
    static SelectAddressActivity openPickupSearch(BookingServerRule server, String name, String phone, double latitude, double longitude) {
        loggedInRetail(server, name, phone, "2580");
        MainActivity main = BookingSteps.openMainScreenAt(latitude, longitude);
        tap(main.findViewById(R.id.mapAddressBarView_addressBarLayout));
        return (SelectAddressActivity) start(waitForStart(main));
    }

    /** Types into the address search field of the address screen. */
    static void typeAddress(Activity select, String text) {
        ((TextView) select.findViewById(R.id.addressSearchView_addressEditTextView)).setText(text);
    }

    /** The shown text view whose text is exactly the given one, or null. */
    static TextView shownText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void waitShown(Activity activity, String text) {
        try {
            waitUntil(() -> shownText(activity, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("not shown: \"" + text + "\" in " + BookingSteps.shownTexts(activity));
        }
    }

    /**
     * Taps the row that shows the text, as a finger on it would; a list row once the list has
     * settled on it (a list just filtered or filled still places its rows).
     */
    static void tapText(Activity activity, String text) {
        waitShown(activity, text);
        View[] target = new View[1];
        waitUntil(() -> {
            View view = shownText(activity, text);
            if (view == null) return false;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            target[0] = view;
            return !(view.getParent() instanceof RecyclerView)
                    || ((RecyclerView) view.getParent()).getChildViewHolder(view).getAdapterPosition() != RecyclerView.NO_POSITION;
        });
        tap(target[0]);
    }

    /**
     * A tap on a view the screen shows, then the time a finger takes before the next one (buttons
     * drop taps within 500 ms).
     */
    static void tap(View view) {
        assertTrue("the view to tap is on screen", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The text a view shows. */
    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The child screen closes with its result, which the system hands to the screen that opened it. */
    static void closesWithResult(Activity child, Activity parent, Intent started) {
        waitUntil(child::isFinishing);
        returnResult(child, parent, started);
    }

    /**
     * A screen started for a single-top screen lower in the task (FLAG_ACTIVITY_CLEAR_TOP and
     * SINGLE_TOP): the system hands the intent to that screen's onNewIntent.
     */
    static void deliverNewIntent(Activity target, Intent intent) {
        assertEquals(target.getComponentName(), intent.getComponent());
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(target, intent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the drop-off search, the address found by the text, then the booking screen it opens,
     * ready to book (its price calculated).
     */
    static BookingDetailsActivity dropOffAt(SelectAddressActivity dropOff, String query, String caption) {
        BookingSteps.searchAddress(dropOff, query);
        Intent details = BookingSteps.chooseListedAddress(dropOff, caption);
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        BookingDetailsActivity booking = (BookingDetailsActivity) start(details);
        BookingSteps.waitForPrice(booking);
        return booking;
    }
}
