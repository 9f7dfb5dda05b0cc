package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.shownText;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps of the booking-screen job tests beside the shared BookingSteps: the service on the carousel, Book, taps by text. */
final class BookingJobSteps {

    private BookingJobSteps() {
    }

    /**
     * The main screen's service carousel brought to the service, a tap on each next item as the
     * user does, until the service is selected with its ETA.
     */
    static void chooseService(MainActivity main, String caption) {
        RecyclerView carousel = main.findViewById(R.id.serviceCarouselView);
        while (!caption.equals(BookingSteps.selectedService(main).serviceItem.service.caption)) {
            View next = shownText(carousel, caption);
            if (next == null) {
                // The target is further on: the last item in sight.
                ViewGroup last = (ViewGroup) carousel.getChildAt(carousel.getChildCount() - 1);
                next = last.findViewById(R.id.serviceCarouselItem_serviceNameTextView);
            }
            String before = BookingSteps.selectedService(main).serviceItem.service.caption;
            tapText(main, ((TextView) next).getText().toString());
            waitUntil(() -> !before.equals(BookingSteps.selectedService(main).serviceItem.service.caption));
            BookingSteps.waitForPickup(main);
        }
    }

    /** Taps Book once the price is in and the button takes a tap again. */
    static void tapBook(BookingDetailsActivity booking) {
        idle(1100);
        BookingSteps.waitForPrice(booking);
        booking.findViewById(R.id.bookingDetailsActivity_confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown row or button that reads the text (its nearest clickable ancestor). */
    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown row or button in the part of the screen that reads the text. */
    static void tapText(View root, String text) {
        View view = shownText(root, text);
        assertNotNull("no '" + text + "' in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown texts of a part of the screen, for failure messages. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
