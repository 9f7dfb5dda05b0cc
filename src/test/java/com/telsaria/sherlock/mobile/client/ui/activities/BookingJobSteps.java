package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Steps the booking-screen job tests share: the booking screen for a route, taps by text. */
final class BookingJobSteps {

    private BookingJobSteps() {
    }

    /** The booking screen for a route between two searched addresses and a service. */
    static BookingDetailsActivity bookingScreen(String pickup, String dropoff, String serviceCaption) {
        List<Stop> stops = new ArrayList<>();
        stops.add(new Stop(address(pickup)));
        stops.add(new Stop(address(dropoff)));
        RestActionResult<LoadServicesResponse> services = runInBackground(new LoadAvailableServiceListAction(
                stops.get(0).address, null, null, Collections.singletonList(CustomerType.RETAIL)));
        JobService service = null;
        for (JobService s : services.value.services) {
            if (s.caption.equals(serviceCaption)) service = s;
        }
        assertNotNull(serviceCaption, service);
        JobContext job = new ActionExecutor().execute(new CreateNewJobAction(stops, service, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity.class);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        intent.putExtra("JOB_CONTEXT", job);
        BookingDetailsActivity booking = (BookingDetailsActivity) start(intent);
        View confirm = booking.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_confirmButton);
        waitUntil(confirm::isEnabled);
        return booking;
    }

    /** Taps Book once the price is in and the button takes a tap again. */
    static void tapBook(BookingDetailsActivity booking) {
        View confirm = booking.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_confirmButton);
        idle(1100);
        waitUntil(confirm::isEnabled);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Address address(String query) {
        RestActionResult<AddressSearchByQueryResponse> found = runInBackground(new LoadAddressByQueryAction(
                AddressSearchType.PICKUP, query, 0, 0, CustomerType.RETAIL, Collections.emptyList()));
        assertTrue(query, !found.value.addresses.isEmpty());
        return found.value.addresses.get(0);
    }

    /** Taps the shown row or button that reads the text (its nearest clickable ancestor). */
    static void tapText(Activity activity, String text) {
        View view = shownText(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on " + activity.getClass().getSimpleName() + ": " + texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text) != null;
    }

    private static View shownText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown texts of the screen, for failure messages. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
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
