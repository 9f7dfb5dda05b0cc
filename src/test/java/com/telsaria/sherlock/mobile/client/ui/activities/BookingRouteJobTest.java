package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.addressBar;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.confirm;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.pickMeUpNow;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.searchAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.addressOption;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.backToBookingScreen;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.bookingScreen;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.bookingTo;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.chooseAddress;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.idle;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.selectedServicePage;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.shownPrice;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.shownService;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.stopButton;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.stopCaptions;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.stopRow;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.storedBooking;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.storedStopCaptions;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.texts;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.waitUntilPriced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The route of a booking from the main screen to the booking screen (manual
 * address, destination unknown, as directed, stops) and what that screen shows before confirm.
 */
@RunWith(AppTestRunner.class)
public class BookingRouteJobTest {

    private static final String ABOVE_BAR = "12 Above Bar Street, Southampton SO14 7DX";
    private static final String BEDFORD_PLACE = "3 Bedford Place, Southampton SO15 2DB";
    private static final String PORTSWOOD = "20 Portswood Road, Southampton SO17 2ES";
    private static final String OXFORD_STREET = "7 Oxford Street, Southampton SO14 3DJ";
    private static final String LONDON_ROAD = "88 London Road, Southampton SO15 2AH";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // The search screen's empty state loops its animation; frames then come with the clock.
        ShadowChoreographer.setPaused(true);
        loggedInRetail(server, "Jo Traveller", "447700900140", "1357");
    }


    @Test
    public void pickupWithNoKnownAddressIsDescribedInFreeTextAndABlankOneIsRefused() {
        // A field north of the city: the company serves it, but no address lies near.
        MainActivity main = openMainScreenAt(50.97, -1.45);
        assertEquals("Pick-up point", addressBar(main));

        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        Intent manualIntent = waitForStart(main);
        assertEquals("ADD_MANUAL_ADDRESS_FRAGMENT", manualIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity manual = start(manualIntent);
        EditText text = manual.findViewById(R.id.addManualAddressModalFragment_editText);
        View ok = manual.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        text.setText("   ");
        ok.performClick();
        idle(600);
        assertFalse("a blank address is refused", manual.isFinishing());
        text.setText("Gate 3, Chilworth Science Park");
        ok.performClick();
        waitUntil(manual::isFinishing);
        returnResult(manual, main, manualIntent);

        Intent selectIntent = waitForStart(main);
        SelectAddressActivity select = (SelectAddressActivity) start(selectIntent);
        BookingDetailsActivity booking = bookingScreen(chooseAddress(select, "Bedford", BEDFORD_PLACE));
        assertEquals(Arrays.asList("Gate 3, Chilworth Science Park", BEDFORD_PLACE), stopCaptions(booking));

        JsonObject stored = storedBooking(confirm(booking), server);
        assertEquals(Arrays.asList("Gate 3, Chilworth Science Park", BEDFORD_PLACE), storedStopCaptions(stored));
        JsonObject pickup = stored.getAsJsonArray("stops").get(0).getAsJsonObject().getAsJsonObject("address");
        assertEquals("MANUAL", pickup.get("source").getAsString());
        assertEquals(50.97, pickup.get("latitude").getAsDouble(), 1e-6);
        assertEquals(-1.45, pickup.get("longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void bookingScreenShowsRoutePriceAndEtaAndThePriceBreakdown() {
        BookingDetailsActivity booking = bookingTo(openMainScreenAt(50.9066, -1.40452), "Bedford", BEDFORD_PLACE);

        assertEquals(Arrays.asList(ABOVE_BAR, BEDFORD_PLACE), stopCaptions(booking));
        assertEquals("Standard", shownService(booking));
        String price = shownPrice(booking);
        assertTrue(price, price.matches("£\\d+\\.\\d\\d"));
        assertTrue(text(booking, R.id.bookingDetailsOptionsFragment_dateTextView).matches("In \\d+ min"));
        waitUntil(() -> text(booking, R.id.bookingDetailsActivity_journeyTimeTextView).matches("Journey time: \\d+ min"));

        // The map draws the server's road route from the pickup to the drop-off.
        waitUntil(() -> route(booking) != null && route(booking).getPoints().size() > 2
                && near(last(route(booking).getPoints()), 50.91352, -1.40748));
        assertTrue(near(route(booking).getPoints().get(0), 50.9066, -1.40452));

        // The price opens its breakdown: the tariff, the loyalty discount and the total.
        selectedServicePage(booking).findViewById(R.id.viewHolder_priceTextView).performClick();
        Intent infoIntent = waitForStart(booking);
        assertEquals("PRICE_INFO_FRAGMENT", infoIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity info = start(infoIntent);
        List<String> shown = texts(info.getWindow().getDecorView(), t -> !t.isEmpty());
        assertTrue(shown.toString(), shown.contains("Standard"));
        assertTrue(shown.toString(), shown.contains("£3.20 + £1.55/km + £0.20/min, minimum £6.00, as directed £32.00/h"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("City Miles")));
        assertTrue(shown.toString(), shown.contains(price));

        JsonObject stored = storedBooking(confirm(booking), server);
        assertEquals(Arrays.asList(ABOVE_BAR, BEDFORD_PLACE), storedStopCaptions(stored));
        assertEquals("Standard", stored.getAsJsonObject("service").get("caption").getAsString());
        assertEquals(price, stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
        assertTrue(stored.get("asap").getAsBoolean());
    }

    @Test
    public void destinationUnknownIsBookedWithTheDriverToldOnBoard() {
        Activity select = pickMeUpNow(openMainScreenAt(50.9066, -1.40452));
        addressOption(select, "Tell the driver").performClick();
        BookingDetailsActivity booking = bookingScreen(waitForStart(select));

        assertEquals(Arrays.asList(ABOVE_BAR, "Destination unknown"), stopCaptions(booking));
        assertEquals("Standard", shownService(booking));
        // The server's booking settings hide the price of a trip without a destination: the price
        // column shows only the quote's prefix.
        assertEquals("from", shownPrice(booking));

        JsonObject stored = storedBooking(confirm(booking), server);
        // The booking holds the pickup alone and says that the destination is unknown.
        assertTrue(stored.getAsJsonObject("routeInfo").get("destinationUnknown").getAsBoolean());
        assertEquals(Arrays.asList(ABOVE_BAR), storedStopCaptions(stored));
    }

    @Test
    public void asDirectedHireTakesItsHoursFromTheMinutesPicker() {
        Activity select = pickMeUpNow(openMainScreenAt(50.9066, -1.40452));
        addressOption(select, "As directed").performClick();
        Intent pickerIntent = waitForStart(select);
        assertEquals("AS_DIRECTED_FRAGMENT", pickerIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity picker = start(pickerIntent);
        NumberPicker hours = picker.findViewById(R.id.timeNumberPickerModalFragment_hoursNumberPicker);
        NumberPicker minutes = picker.findViewById(R.id.timeNumberPickerModalFragment_minutesNumberPicker);
        // The Standard car is hired for an hour at least: half an hour springs back to one.
        assertEquals(1, hours.getValue());
        turn(minutes, 6);
        turn(hours, 0);
        assertEquals(1, hours.getValue());
        assertEquals(0, minutes.getValue());
        turn(hours, 2);
        turn(minutes, 6);
        picker.findViewById(R.id.asDirectedModalFragment_confirmButton).performClick();
        returnResult(picker, select, pickerIntent);
        BookingDetailsActivity booking = bookingScreen(waitForStart(select));

        assertEquals(Arrays.asList(ABOVE_BAR, "As directed, 2 h 30 min"), stopCaptions(booking));
        String price = shownPrice(booking);
        assertTrue(price, price.matches("£\\d+\\.\\d\\d"));

        JsonObject stored = storedBooking(confirm(booking), server);
        JsonObject routeInfo = stored.getAsJsonObject("routeInfo");
        assertEquals(Arrays.asList(ABOVE_BAR), storedStopCaptions(stored));
        assertTrue(routeInfo.get("asDirected").getAsBoolean());
        assertEquals(150, routeInfo.get("asDirectedMinutes").getAsInt());
        assertEquals(price, stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
    }

    @Test
    public void stopsAreAddedEditedAndRemovedAndTheBookingKeepsThemInOrder() {
        BookingDetailsActivity booking = bookingTo(openMainScreenAt(50.9066, -1.40452), "Bedford", BEDFORD_PLACE);

        // The drop-off's add button searches an intermediate stop; a name with no match finds
        // nothing, a street name finds the stop.
        SelectAddressActivity search = addStopSearch(booking, BEDFORD_PLACE);
        assertEquals(Collections.emptyList(), searchAddress(search, "Zzyzx Boulevard"));
        assertEquals(1, texts(search.getWindow().getDecorView(), t -> t.equals("Nothing found")).size());
        backToBookingScreen(search, chooseAddress(search, "Portswood", PORTSWOOD), booking);
        assertEquals(Arrays.asList(ABOVE_BAR, PORTSWOOD, BEDFORD_PLACE), stopCaptions(booking));

        SelectAddressActivity second = addStopSearch(booking, BEDFORD_PLACE);
        backToBookingScreen(second, chooseAddress(second, "Oxford", OXFORD_STREET), booking);
        assertEquals(Arrays.asList(ABOVE_BAR, PORTSWOOD, OXFORD_STREET, BEDFORD_PLACE), stopCaptions(booking));

        // Tapping a stop searches its replacement.
        idle(1100);
        stopRow(booking, PORTSWOOD).performClick();
        SelectAddressActivity edit = (SelectAddressActivity) start(waitForStart(booking));
        backToBookingScreen(edit, chooseAddress(edit, "London Road", LONDON_ROAD), booking);
        assertEquals(Arrays.asList(ABOVE_BAR, LONDON_ROAD, OXFORD_STREET, BEDFORD_PLACE), stopCaptions(booking));

        // An intermediate stop's button removes it.
        stopButton(booking, OXFORD_STREET).performClick();
        assertEquals(Arrays.asList(ABOVE_BAR, LONDON_ROAD, BEDFORD_PLACE), stopCaptions(booking));

        waitUntilPriced(booking);
        String price = shownPrice(booking);
        JsonObject stored = storedBooking(confirm(booking), server);
        assertEquals(Arrays.asList(ABOVE_BAR, LONDON_ROAD, BEDFORD_PLACE), storedStopCaptions(stored));
        assertEquals(price, stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
    }

    /** The stop's add button opens the address search for a stop before the drop-off. */
    private static SelectAddressActivity addStopSearch(BookingDetailsActivity booking, String dropOff) {
        idle(1100);
        stopButton(booking, dropOff).performClick();
        Intent intent = waitForStart(booking);
        assertEquals(AddressSearchType.INTERMEDIATE, intent.getSerializableExtra("ADDRESS_TYPE"));
        return (SelectAddressActivity) start(intent);
    }

    /** The user turns a picker's wheel to the value. */
    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** The road route the booking screen's map shows, or null before it arrives. */
    private static Polyline route(BookingDetailsActivity booking) {
        try {
            Field field = BookingDetailsMapFragment.class.getDeclaredField("currentRoute");
            field.setAccessible(true);
            return (Polyline) field.get(booking.getSupportFragmentManager().findFragmentById(R.id.booking_details_map_fragment));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static LatLng last(List<LatLng> points) {
        return points.get(points.size() - 1);
    }

    private static boolean near(LatLng point, double latitude, double longitude) {
        return Math.abs(point.latitude - latitude) < 1e-4 && Math.abs(point.longitude - longitude) < 1e-4;
    }
}
