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
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.coventry.Screens;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the main screen at a location fix to a stored booking. The stand-in's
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


    /** The pickup is the address under the map, found from the fix and again after a drag. */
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
     * The carousel shows the services at the pickup with their ETA; the selected one's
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
        // Each service's image is one the app has downloaded.
        for (ServiceCarouselItem service : services) {
            String image = service.serviceItem.filename;
            assertTrue(String.valueOf(image), image != null && new File(image).exists());
        }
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

    /** The cars of the selected service near the pickup are drawn on the map. */
    @Test
    public void nearbyDriversOnTheMap() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        SearchAddressOnMapFragment map = main.getMapFragment();
        waitUntil(() -> map.getVisibleDriversOnMap() != null);
        List<UUID> cars = map.getVisibleDriversOnMap();
        assertEquals(new HashSet<>(cars).size(), cars.size());
        idle(1000);
        assertTrue("cars drawn on the map", drawnPixels(map.getMap()) > 0);

        // Another service in the carousel: its own cars come onto the map.
        tapText(main, "Estate");
        waitUntil(() -> "Estate".equals(BookingSteps.selectedService(main).serviceItem.service.caption));
        waitUntil(() -> !cars.containsAll(map.getVisibleDriversOnMap()));
    }

    /** The pickup searched by name, after a query that finds nothing. */
    @Test
    public void pickupByTextSearch() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        Intent searchIntent = Screens.clickAndWaitForStart(main, main.findViewById(R.id.mapAddressBarView_addressBarLayout));
        assertEquals(AddressSearchType.PICKUP, searchIntent.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity pickup = (SelectAddressActivity) Screens.start(searchIntent);

        assertTrue(BookingSteps.searchAddress(pickup, "Nowhere Lane").isEmpty());
        assertTrue(shownTexts(pickup).contains(pickup.getString(R.string.baseAddressFragment_emptyMessage)));

        // The search can stop its progress before the list shows its rows: the row is waited for.
        BookingSteps.searchAddress(pickup, "Bedford");
        waitUntil(() -> BookingSteps.listedCaptions(pickup).contains("3 Bedford Place, Southampton SO15 2DB"));
        Intent dropoffIntent = BookingSteps.chooseListedAddress(pickup, "3 Bedford Place");
        assertEquals(AddressSearchType.DROPOFF, dropoffIntent.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity dropoff = (SelectAddressActivity) Screens.start(dropoffIntent);
        assertTrue(shownTexts(dropoff).contains("3 Bedford Place, Southampton SO15 2DB"));

        BookingSteps.searchAddress(dropoff, "Portswood");
        waitUntil(() -> BookingSteps.listedCaptions(dropoff).contains("20 Portswood Road, Southampton SO17 2ES"));
        BookingDetailsActivity details = (BookingDetailsActivity) Screens.start(BookingSteps.chooseListedAddress(dropoff, "20 Portswood Road"));
        BookingSteps.waitForPrice(details);
        List<String> shown = shownTexts(details);
        assertTrue(shown.toString(), shown.contains("3 Bedford Place, Southampton SO15 2DB"));
        assertTrue(shown.toString(), shown.contains("20 Portswood Road, Southampton SO17 2ES"));
    }

    /** Book now, the dropoff searched by name, confirmed on the booking details screen. */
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

    /** "Later" with a day and time, the booking stored for then. */
    @Test
    public void prebookWithDateAndTime() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        Intent timeIntent = Screens.clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_pickupLaterLayout));
        assertEquals("JOB_TIME_FRAGMENT", timeIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity picker = Screens.start(timeIntent);
        // The day after tomorrow, 14:30 (the minutes go in steps of five).
        ((NumberPicker) picker.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(2);
        TimePicker time = picker.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
        time.setCurrentHour(14);
        time.setCurrentMinute(6);
        picker.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        waitUntil(picker::isFinishing);
        Screens.returnResult(picker, main, timeIntent);

        Calendar when = Calendar.getInstance();
        when.add(Calendar.DATE, 2);
        when.set(Calendar.HOUR_OF_DAY, 14);
        when.set(Calendar.MINUTE, 30);
        String expected = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(when.getTime());

        Intent searchIntent = Screens.waitForStart(main);
        assertEquals(AddressSearchType.DROPOFF, searchIntent.getSerializableExtra("ADDRESS_TYPE"));
        SelectAddressActivity dropoff = (SelectAddressActivity) Screens.start(searchIntent);
        BookingSteps.searchAddress(dropoff, "Highfield");
        BookingDetailsActivity details = (BookingDetailsActivity) Screens.start(BookingSteps.chooseListedAddress(dropoff, "31 Highfield Lane"));
        BookingSteps.waitForPrice(details);
        assertEquals(expected, text(details.getWindow().getDecorView(), R.id.bookingDetailsOptionsFragment_dateTextView));

        Intent confirmed = BookingSteps.confirm(details);
        JsonObject booking = server.server().getState().bookings.get(String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID")));
        assertFalse(booking.get("asap").getAsBoolean());
        assertEquals(expected, booking.get("date").getAsString());
        assertEquals(Arrays.asList(ABOVE_BAR_CAPTION, "31 Highfield Lane, Southampton SO17 1QD"), stops(booking));
    }

    /** The dropoff taken from the recent addresses, from the favourites and from the map. */
    @Test
    public void destinationFromRecentsFavouritesOrMap() {
        MainActivity main = BookingSteps.openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        // A trip to London Road makes it a recent address; a favourite is kept for the gym.
        Intent confirmed = BookingSteps.confirm(BookingSteps.bookingDetailsTo(main, "London Road", "88 London Road"));
        BookingSteps.showConfirmedBooking(main, confirmed);
        Address gym = new Address();
        gym.caption = "20 Portswood Road, Southampton SO17 2ES";
        gym.latitude = 50.92801;
        gym.longitude = -1.39305;
        gym.source = AddressSource.THIRD_PARTY;
        RestActionResult<CreateFavouriteAddressResponse> favourite =
                Screens.runInBackground(new CreateFavouriteAddressAction("Gym", null, gym, CustomerType.RETAIL));
        assertEquals(ResponseStatus.OK, favourite.value.status);

        SelectAddressActivity dropoff = BookingSteps.pickMeUpNow(main);
        waitUntil(() -> BookingSteps.listedCaptions(dropoff).contains("88 London Road, Southampton SO15 2AH"));
        BookingDetailsActivity fromRecent = (BookingDetailsActivity) Screens.start(BookingSteps.chooseListedAddress(dropoff, "88 London Road"));
        assertTrue(shownTexts(fromRecent).contains("88 London Road, Southampton SO15 2AH"));

        Intent favouritesIntent = BookingSteps.tapOption(dropoff, R.string.addressesFragment_favourites);
        Activity favourites = Screens.start(favouritesIntent);
        waitUntil(() -> shownTexts(favourites).stream().anyMatch(t -> t.startsWith("Gym")));
        tapText(favourites, shownTexts(favourites).stream().filter(t -> t.startsWith("Gym")).findFirst().get());
        waitUntil(favourites::isFinishing);
        Screens.returnResult(favourites, dropoff, favouritesIntent);
        BookingDetailsActivity fromFavourite = (BookingDetailsActivity) Screens.start(Screens.waitForStart(dropoff));
        assertTrue(shownTexts(fromFavourite).toString(), shownTexts(fromFavourite).stream().anyMatch(t -> t.startsWith("Gym") || t.startsWith("20 Portswood Road")));

        SearchAddressOnMapActivity onMap = (SearchAddressOnMapActivity) Screens.start(BookingSteps.tapOption(dropoff, R.string.addressesFragment_showOnMap));
        waitUntil(() -> addressBar(onMap).equals(ABOVE_BAR_CAPTION));
        drag(onMap.getMapFragment(), new LatLng(HIGH_STREET[0], HIGH_STREET[1]));
        waitUntil(() -> addressBar(onMap).equals("45 High Street, Southampton SO14 2NS"));
        idle(1000);
        Intent back = Screens.clickAndWaitForStart(onMap, onMap.findViewById(R.id.confirmAddressLayout));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dropoff, back);
        BookingDetailsActivity fromMap = (BookingDetailsActivity) Screens.start(Screens.waitForStart(dropoff));
        BookingSteps.waitForPrice(fromMap);
        assertTrue(shownTexts(fromMap).contains(ABOVE_BAR_CAPTION));
        assertTrue(shownTexts(fromMap).contains("45 High Street, Southampton SO14 2NS"));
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
