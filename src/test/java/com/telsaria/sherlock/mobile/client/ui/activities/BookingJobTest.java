package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.addressBar;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.shownTexts;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.tapText;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsaria.china.FrameworkReset;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.coventry.Screens;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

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
        // The search screen's empty state loops its animation; frames then come with the clock.
        ShadowChoreographer.setPaused(true);
        Screens.loggedInRetail(server, "Sam Rider", "447700900123", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        ShadowChoreographer.setPaused(false);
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

    /**
     * Job 24: the carousel shows the services at the pickup with their ETA; the selected one's
     * card shows its tariff, and another service is chosen there.
     */
    @Test
    public void serviceWithEtaAndTariff() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        ServiceCarouselItem selected = BookingSteps.selectedService(main);
        JobService standard = selected.serviceItem.service;
        assertEquals("Standard", standard.caption);
        assertEquals(DelayState.LOADED, selected.delayState);
        assertTrue(shownTexts(main).contains(main.getString(R.string.mainActivity_serviceDelayMin, selected.delay)));

        tapText(main, "Standard");
        Intent cardsIntent = Screens.waitForStart(main);
        assertEquals("SERVICE_INFO_CAROUSEL_FRAGMENT", cardsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        @SuppressWarnings("unchecked")
        List<ServiceCarouselItem> services = (List<ServiceCarouselItem>) cardsIntent.getSerializableExtra("SERVICE_CAROUSEL_ITEMS");
        assertTrue(services.size() > 1);
        Activity cards = Screens.start(cardsIntent);
        waitUntil(() -> shownTexts(cards).contains(standard.description));
        List<String> shown = shownTexts(cards);
        assertTrue(shown.toString(), shown.contains(standard.description));
        assertTrue(shown.toString(), shown.contains(cards.getString(R.string.mainActivity_serviceDelayMin, selected.delay)));
        // The tariff icon turns the card over to its tariff.
        View card = cardOf(cards, "Standard");
        card.findViewById(R.id.serviceInfoCardFragment_tariffImageView).performClick();
        idle(600);
        assertTrue(card.findViewById(R.id.serviceInfoCardFragment_serviceTariffLayout).isShown());
        assertEquals("Standard tariff", text(card, R.id.serviceInfoCardFragment_serviceTariffNameTextView));
        assertEquals(standard.shortTariffDescription, text(card, R.id.serviceInfoCardFragment_shortTariffDescriptionTextView));

        // The second card is brought to the middle, then chosen.
        JobService second = services.get(1).serviceItem.service;
        tapText(cards, second.caption);
        idle(600);
        tapText(cards, second.caption);
        waitUntil(cards::isFinishing);
        Screens.returnResult(cards, main, cardsIntent);
        waitUntil(() -> second.caption.equals(BookingSteps.selectedService(main).serviceItem.service.caption));
    }

    /** Job 25: the cars of the selected service near the pickup are drawn on the map. */
    @Test
    public void nearbyDriversOnTheMap() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        SearchAddressOnMapFragment map = main.getMapFragment();
        waitUntil(() -> map.getVisibleDriversOnMap() != null);
        List<UUID> cars = map.getVisibleDriversOnMap();
        assertEquals(new HashSet<>(cars).size(), cars.size());
        idle(1000);
        assertTrue("cars drawn on the map", drawnPixels(map.getMap()) > 0);
    }

    /** Job 26: the pickup searched by name, after a query that finds nothing. */
    @Test
    public void pickupByTextSearch() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        Intent searchIntent = Screens.clickAndWaitForStart(main, main.findViewById(R.id.mapAddressBarView_addressBarLayout));
        assertEquals(AddressSearchType.PICKUP, searchIntent.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity pickup = (SelectAddressActivity) Screens.start(searchIntent);

        assertTrue(BookingSteps.searchAddress(pickup, "Nowhere Lane").isEmpty());
        assertTrue(shownTexts(pickup).contains(pickup.getString(R.string.baseAddressFragment_emptyMessage)));

        assertTrue(BookingSteps.searchAddress(pickup, "Bedford").contains("3 Bedford Place, Southampton SO15 2DB"));
        Intent dropoffIntent = BookingSteps.chooseListedAddress(pickup, "3 Bedford Place");
        assertEquals(AddressSearchType.DROPOFF, dropoffIntent.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity dropoff = (SelectAddressActivity) Screens.start(dropoffIntent);
        assertTrue(shownTexts(dropoff).contains("3 Bedford Place, Southampton SO15 2DB"));

        BookingSteps.searchAddress(dropoff, "Portswood");
        BookingDetailsActivity details = (BookingDetailsActivity) Screens.start(BookingSteps.chooseListedAddress(dropoff, "20 Portswood Road"));
        BookingSteps.waitForPrice(details);
        List<String> shown = shownTexts(details);
        assertTrue(shown.toString(), shown.contains("3 Bedford Place, Southampton SO15 2DB"));
        assertTrue(shown.toString(), shown.contains("20 Portswood Road, Southampton SO17 2ES"));
    }

    /** Job 27: book now, the dropoff searched by name, confirmed on the booking details screen. */
    @Test
    public void bookNow() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingDetailsActivity details = BookingSteps.bookingDetailsTo(main, "London Road", "88 London Road");
        List<String> shown = shownTexts(details);
        assertTrue(shown.toString(), shown.contains(ABOVE_BAR_CAPTION));
        assertTrue(shown.toString(), shown.contains("88 London Road, Southampton SO15 2AH"));
        assertTrue(shown.toString(), shown.contains("Standard"));

        Intent confirmed = BookingSteps.confirm(details);
        String id = String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID"));
        JsonObject booking = server.server().getState().bookings.get(id);
        assertTrue(booking.get("asap").getAsBoolean());
        assertEquals("Standard", booking.getAsJsonObject("service").get("caption").getAsString());
        assertEquals(Arrays.asList(ABOVE_BAR_CAPTION, "88 London Road, Southampton SO15 2AH"), stops(booking));

        Activity success = BookingSteps.showConfirmedBooking(main, confirmed);
        String number = booking.get("number").getAsString();
        assertTrue(shownTexts(success).toString(), shownTexts(success).contains(
                success.getString(R.string.historyItemActivity_jobConfirmedDialog_header, number)));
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

    /** The service card (of the info carousel) that names the service. */
    private static View cardOf(Activity cards, String service) {
        View name = null;
        for (View each : findAll(cards.getWindow().getDecorView(), R.id.serviceInfoCardFragment_serviceNameTextView)) {
            if (((TextView) each).getText().toString().equals(service)) {
                name = each;
            }
        }
        View card = name;
        while (card.findViewById(R.id.serviceInfoCardFragment_serviceTariffLayout) == null) {
            card = (View) card.getParent();
        }
        return card;
    }

    private static List<View> findAll(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> stops(JsonObject booking) {
        List<String> captions = new ArrayList<>();
        for (JsonElement stop : booking.getAsJsonArray("stops")) {
            captions.add(stop.getAsJsonObject().getAsJsonObject("address").get("caption").getAsString());
        }
        return captions;
    }

    /** How many pixels of the map's picture are not bare map: what its markers and lines cover. */
    private static int drawnPixels(GoogleMap map) {
        Bitmap[] shot = new Bitmap[1];
        map.snapshot(bitmap -> shot[0] = bitmap);
        waitUntil(() -> shot[0] != null);
        int background = shot[0].getPixel(0, 0);
        int drawn = 0;
        for (int x = 0; x < shot[0].getWidth(); x++) {
            for (int y = 0; y < shot[0].getHeight(); y++) {
                if (shot[0].getPixel(x, y) != background) {
                    drawn++;
                }
            }
        }
        return drawn;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
