package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.addressBar;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.FrameworkReset;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.coventry.Screens;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 23 to 29: from the main screen at a location fix to a stored booking. The stand-in's
 * addresses lie around Southampton.
 */
@RunWith(AppTestRunner.class)
public class BookingJobTest {

    private static final String ABOVE_BAR_CAPTION = "12 Above Bar Street, Southampton SO14 7DX";
    private static final double[] HIGH_STREET = {50.89903, -1.40398};

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        Screens.loggedInRetail(server, "Sam Rider", "447700900123", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        FrameworkReset.reset();
    }

    /** Job 23: the pickup is the address under the map, found from the fix and again after a drag. */
    @Test
    public void pickupOnTheMap() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        SearchAddressOnMapFragment map = main.getMapFragment();
        assertEquals(ABOVE_BAR_CAPTION, addressBar(main));
        assertEquals(new LatLng(ABOVE_BAR[0], ABOVE_BAR[1]), map.getMap().getCameraPosition().target);

        // The user drags the High Street under the pin: the bar follows the map.
        drag(map, new LatLng(HIGH_STREET[0], HIGH_STREET[1]));
        waitUntil(() -> addressBar(main).equals("45 High Street, Southampton SO14 2NS"));
        BookingSteps.waitForPickup(main);

        // The my-location button brings the map back to the fix and the pickup with it.
        main.findViewById(R.id.myLocationButton).performClick();
        waitUntil(() -> addressBar(main).equals(ABOVE_BAR_CAPTION));
        LatLng target = map.getMap().getCameraPosition().target;
        assertEquals(ABOVE_BAR[0], target.latitude, 1e-6);
        assertEquals(ABOVE_BAR[1], target.longitude, 1e-6);
        BookingSteps.waitForPickup(main);
    }

    /** Job 27: book now, the dropoff searched by name, confirmed on the booking details screen. */
    @Test
    public void bookNow() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingDetailsActivity details = BookingSteps.bookingDetailsTo(main, "London Road", "88 London Road");
        android.content.Intent shown = BookingSteps.confirm(details);
        System.err.println("XPL " + shown + " " + shown.getExtras().keySet());
        System.err.println("XPL " + server.server().getState().bookings);
    }

    /** A finger drag on the map that brings the given place to the middle of it. */
    private static void drag(SearchAddressOnMapFragment fragment, LatLng place) {
        GoogleMap map = fragment.getMap();
        Point from = map.getProjection().toScreenLocation(place);
        Point to = map.getProjection().toScreenLocation(map.getCameraPosition().target);
        View view = fragment.getView();
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, from.x, from.y);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            touch(view, down, down + i * 16, MotionEvent.ACTION_MOVE,
                    from.x + (to.x - from.x) * i / (float) steps, from.y + (to.y - from.y) * i / (float) steps);
        }
        touch(view, down, down + (steps + 1) * 16, MotionEvent.ACTION_UP, to.x, to.y);
    }

    private static void touch(View view, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
