package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Steps of the route and choice jobs on top of the shared BookingSteps: the address screen's
 * options, the booking screen's stops, service and price as shown, a screen handing the booking
 * screen its changed job, and the booking the server stored after confirm.
 */
final class BookingRouteSteps {

    private BookingRouteSteps() {
    }

    /**
     * From the main screen with its pickup found: "Pick me up now", the drop-off searched and
     * chosen, and the booking screen with its price.
     */
    static BookingDetailsActivity bookingTo(MainActivity main, String query, String caption) {
        return bookingScreen(chooseAddress(BookingSteps.pickMeUpNow(main), query, caption));
    }

    /** Searches the name on the address screen and taps the listed address (the shared steps). */
    static Intent chooseAddress(SelectAddressActivity screen, String query, String caption) {
        BookingSteps.searchAddress(screen, query);
        return BookingSteps.chooseListedAddress(screen, caption);
    }

    /** One of the address screen's options ("Tell the driver", "As directed", ...), once listed. */
    static View addressOption(Activity select, String title) {
        View header = BookingSteps.listedRow(select, row -> optionIn(row, title) != null);
        if (header == null) {
            throw new AssertionError("no option " + title);
        }
        return optionIn(header, title);
    }

    private static View optionIn(View row, String title) {
        for (TextView view : textViews(row)) {
            if (view.getId() == R.id.selectAddressSpecialType_typeTextView && view.getText().toString().equals(title)) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    /** The booking screen a screen opened, once it has its price and service delay. */
    static BookingDetailsActivity bookingScreen(Intent intent) {
        assertEquals(BookingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        BookingDetailsActivity booking = (BookingDetailsActivity) start(intent);
        waitUntilPriced(booking);
        return booking;
    }

    /** Waits for the price of the booking as it now stands (a change clears the old one). */
    static void waitUntilPriced(BookingDetailsActivity booking) {
        waitUntil(() -> booking.retainContext.job.price != null && booking.retainContext.jobCalculationResult != null
                && booking.findViewById(R.id.bookingDetailsActivity_confirmButton).isEnabled());
    }

    /**
     * A screen above the booking screen reopens it (CLEAR_TOP | SINGLE_TOP): the system closes the
     * screen above and hands the intent to the open booking screen.
     */
    static void backToBookingScreen(Activity above, Intent intent, BookingDetailsActivity booking) {
        assertEquals(BookingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        above.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.runOnMainSync(() -> instrumentation.callActivityOnNewIntent(booking, intent));
        idle(100);
    }

    /** The stop list's row that shows the caption: tapping it edits that stop. */
    static View stopRow(BookingDetailsActivity booking, String caption) {
        return (View) stopField(booking, caption).getParent();
    }

    /** The add or remove button at the end of a stop's field. */
    static View stopButton(BookingDetailsActivity booking, String caption) {
        ViewGroup field = stopField(booking, caption);
        return field.getChildAt(field.getChildCount() - 1);
    }

    private static ViewGroup stopField(BookingDetailsActivity booking, String caption) {
        for (TextView view : textViews(booking.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout))) {
            if (view.getId() == R.id.addressSearchView_addressTextView && view.getText().toString().equals(caption)) {
                return (ViewGroup) view.getParent();
            }
        }
        throw new AssertionError("no stop " + caption + " in " + stopCaptions(booking));
    }

    /** The captions of the booking screen's stop list, pickup first. */
    static List<String> stopCaptions(BookingDetailsActivity booking) {
        List<String> captions = new ArrayList<>();
        for (TextView view : textViews(booking.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout))) {
            if (view.getId() == R.id.addressSearchView_addressTextView) {
                captions.add(view.getText().toString());
            }
        }
        return captions;
    }

    /** The price the booking screen shows for the selected service. */
    static String shownPrice(BookingDetailsActivity booking) {
        return selectedServicePage(booking).<TextView>findViewById(R.id.viewHolder_priceTextView).getText().toString();
    }

    static String shownService(BookingDetailsActivity booking) {
        return selectedServicePage(booking).<TextView>findViewById(R.id.viewHolder_serviceNameTextView).getText().toString();
    }

    /** The service pager's page of the selected service. */
    static View selectedServicePage(BookingDetailsActivity booking) {
        ViewPager pager = booking.findViewById(R.id.bookingDetailsOptionsFragment_serviceLayout);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (pager.getAdapter().getItemPosition(page) == pager.getCurrentItem()) {
                return page;
            }
        }
        throw new AssertionError("no page for the selected service");
    }

    /** The booking screen's hand-over to the main screen names the booking the server stored. */
    static JsonObject storedBooking(Intent main, BookingServerRule server) {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        UUID id = (UUID) main.getSerializableExtra("JOB_CONFIRMED_ID");
        JsonObject stored = server.server().getState().bookings.get(id.toString());
        assertNotNull("the server stored the confirmed booking", stored);
        return stored;
    }

    /** The captions of the stored booking's stops, in order. */
    static List<String> storedStopCaptions(JsonObject booking) {
        List<String> captions = new ArrayList<>();
        booking.getAsJsonArray("stops").forEach(stop -> {
            JsonObject address = stop.getAsJsonObject().getAsJsonObject("address");
            captions.add(address == null ? null : address.get("caption").getAsString());
        });
        return captions;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    static List<String> texts(View root, Predicate<String> filter) {
        List<String> found = new ArrayList<>();
        for (TextView view : textViews(root)) {
            String text = view.getText().toString();
            if (filter.test(text)) {
                found.add(text);
            }
        }
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
