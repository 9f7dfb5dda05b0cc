package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.shownTexts;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.book;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.closesWithResult;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.deliverNewIntent;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.dropOffAt;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.openPickupSearch;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.tap;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.tapText;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.textOf;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.typeAddress;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.waitShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A pickup or drop-off at an airport terminal with the flight, at a train station
 * with the train, at a cruise terminal's berth with the ship, at a special place's meeting point,
 * at the airport's meeting point chosen by the position, and at a phone contact's address; each
 * ends in the booking the server stores. Meeting points show their own names, and the stop names
 * the place once after them.
 */
@RunWith(AppTestRunner.class)
public class TransportAddressJobTest {

    /** Southampton Airport's main terminal, where the device is for the airport search. */
    private static final double TERMINAL_LAT = 50.95098;
    private static final double TERMINAL_LNG = -1.35796;
    /** Above Bar Street in the city centre. */
    private static final double CITY_LAT = 50.9066;
    private static final double CITY_LNG = -1.40452;

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // The address search's empty state loops its animation; frames then come with the clock.
        ShadowChoreographer.setPaused(true);
    }


    /**
     * From the city, the airports list, the airport's terminal list and the flight details
     * (arrival time, a flight number the server knows nothing of, the airline list, then the
     * flight found), a meeting point, and the booking that keeps them.
     */
    @Test
    public void airportTerminalAndFlightMakeThePickup() {
        // A second terminal at the airport, so that the terminal list is offered.
        JsonObject terminal = new JsonObject();
        terminal.addProperty("addressId", "0f1e2d3c-4b5a-4978-8695-a4b3c2d1e0f9");
        terminal.addProperty("caption", "Southampton Airport (SOU), Business Aviation Terminal");
        terminal.addProperty("data", "place:ap-sou-t2");
        terminal.addProperty("latitude", 50.9489);
        terminal.addProperty("longitude", -1.3602);
        terminal.addProperty("source", "AIRPORT_TERMINAL");
        terminal.addProperty("parentId", "470bd246-59c2-53e5-b5a8-1f60e854062b");
        server.server().getState().addresses.put("0f1e2d3c-4b5a-4978-8695-a4b3c2d1e0f9", terminal);

        SelectAddressActivity pickup = openPickupSearch(server, "Robin Lander", "447700900322", CITY_LAT, CITY_LNG);
        tapText(pickup, pickup.getString(R.string.addressesFragment_airports));
        Intent airportsIntent = waitForStart(pickup);
        Activity airports = start(airportsIntent);
        waitShown(airports, "Bournemouth Airport (BOH)");
        tapText(airports, "Southampton Airport (SOU)");
        waitShown(airports, "Southampton Airport (SOU), Business Aviation Terminal");
        tapText(airports, "Southampton Airport (SOU), Main Terminal");

        Intent flightIntent = waitForStart(airports);
        assertEquals(FlightDetailsActivity.class.getName(), flightIntent.getComponent().getClassName());
        Activity flight = start(flightIntent);
        assertEquals(flight.getString(R.string.flightDetailsActivity_landed), textOf(flight, R.id.arrivalDetailsActivity_dateTextView));
        assertFalse(flight.findViewById(R.id.arrivalDetailsActivity_numberEditText).isShown());

        // Landing tomorrow at 10:00.
        tap(flight.findViewById(R.id.arrivalDetailsActivity_dateLayout));
        Intent timeIntent = waitForStart(flight);
        Activity time = start(timeIntent);
        ((NumberPicker) time.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(1);
        TimePicker clock = time.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
        clock.setHour(10);
        clock.setMinute(0);
        tap(time.findViewById(R.id.baseNumberPickerModalFragment_positiveButton));
        closesWithResult(time, flight, timeIntent);
        String planned = textOf(flight, R.id.arrivalDetailsActivity_dateTextView);
        assertTrue(planned, planned.endsWith(" 10:00"));

        // A flight number the server has nothing on changes nothing.
        enterNumber(flight, "ZZ401");
        assertEquals("", textOf(flight, R.id.arrivalDetailsActivity_arrivalFromEditText));
        assertEquals(flight.getString(R.string.flightDetailsActivity_changeAirline), textOf(flight, R.id.flightDetailsActivity_airlineTextView));
        assertEquals(planned, textOf(flight, R.id.arrivalDetailsActivity_dateTextView));

        tap(flight.findViewById(R.id.flightDetailsActivity_airlineLayout));
        Intent airlinesIntent = waitForStart(flight);
        Activity airlines = start(airlinesIntent);
        tapText(airlines, "Aer Lingus");
        closesWithResult(airlines, flight, airlinesIntent);
        assertEquals("Aer Lingus (EI)", textOf(flight, R.id.flightDetailsActivity_airlineTextView));

        // The right number: the flight's origin and landing time fill in.
        enterNumber(flight, "EI401");
        assertEquals("Guernsey to Southampton Airport (SOU)", textOf(flight, R.id.arrivalDetailsActivity_arrivalFromEditText));
        String landing = textOf(flight, R.id.arrivalDetailsActivity_dateTextView);
        assertNotEquals(planned, landing);

        tap(flight.findViewById(R.id.arrivalDetailsActivity_confirmButton));
        Intent pointsIntent = waitForStart(flight);
        Activity points = start(pointsIntent);
        assertMeetingPointsOfTheMainTerminal(points);
        tapText(points, "Short stay car park");
        closesWithResult(points, flight, pointsIntent);

        // The details hand the stop back to the pickup search, which goes on to the drop-off.
        deliverNewIntent(pickup, waitForStart(flight));
        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        String pickupCaption = "Short stay car park, Southampton Airport (SOU), Main Terminal";
        waitShown(dropOff, pickupCaption);
        BookingDetailsActivity booking = dropOffAt(dropOff, "Bedford Place", "3 Bedford Place, Southampton SO15 2DB");
        waitShown(booking, pickupCaption);

        JsonObject stored = book(server, booking);
        JsonObject first = stop(stored, 0);
        assertEquals(pickupCaption, first.getAsJsonObject("address").get("caption").getAsString());
        assertEquals("AIRPORT_MEETING_POINT", first.getAsJsonObject("address").get("source").getAsString());
        JsonObject arrival = first.getAsJsonObject("arrivalDetails");
        assertEquals("EI401", arrival.get("arrivalNumber").getAsString());
        assertEquals("EI", arrival.getAsJsonObject("airline").get("iata").getAsString());
        assertEquals("Guernsey to Southampton Airport (SOU)", arrival.get("arrivalFrom").getAsString());
        assertEquals(landing, arrival.get("arrivalTime").getAsString());
        assertFalse(arrival.get("arrived").getAsBoolean());
        assertEquals("3 Bedford Place, Southampton SO15 2DB", stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * From the city, the train station list (searched first for a station it lacks), the
     * train's arrival details, a meeting point of the station, and the booking that keeps them.
     */
    @Test
    public void trainStationAndArrivalMakeThePickup() {
        SelectAddressActivity pickup = openPickupSearch(server, "Sam Traveller", "447700900323", CITY_LAT, CITY_LNG);
        tapText(pickup, pickup.getString(R.string.addressesFragment_trainStations));
        Intent stationsIntent = waitForStart(pickup);
        Activity stations = start(stationsIntent);
        waitShown(stations, "Southampton Airport Parkway Station");
        tap(stations.findViewById(R.id.searchToolbarView_searchButton));
        TextView filter = stations.findViewById(R.id.searchToolbarView_searchEditText);
        filter.setText("Winchester");
        waitUntil(() -> !shownTexts(stations).contains("Southampton Central Station"));
        filter.setText("Central");
        tapText(stations, "Southampton Central Station");

        Intent trainIntent = waitForStart(stations);
        assertEquals(TrainStationDetailsActivity.class.getName(), trainIntent.getComponent().getClassName());
        Activity train = start(trainIntent);
        assertEquals(train.getString(R.string.trainStationDetailsActivity_arrived), textOf(train, R.id.arrivalDetailsActivity_dateTextView));

        // Arriving the day after tomorrow at 09:30 on the 1A23 from London Waterloo.
        tap(train.findViewById(R.id.arrivalDetailsActivity_dateLayout));
        Intent timeIntent = waitForStart(train);
        Activity time = start(timeIntent);
        ((NumberPicker) time.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(2);
        TimePicker clock = time.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
        clock.setHour(9);
        clock.setMinute(6);
        tap(time.findViewById(R.id.baseNumberPickerModalFragment_positiveButton));
        closesWithResult(time, train, timeIntent);
        String arrival = textOf(train, R.id.arrivalDetailsActivity_dateTextView);
        assertTrue(arrival, arrival.endsWith(" 09:30"));
        ((TextView) train.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText("1A23");
        ((TextView) train.findViewById(R.id.arrivalDetailsActivity_arrivalFromEditText)).setText("London Waterloo");
        assertEquals("5 min after arrival", textOf(train, R.id.arrivalDetailsActivity_delayTextView));

        tap(train.findViewById(R.id.arrivalDetailsActivity_confirmButton));
        Intent pointsIntent = waitForStart(train);
        Activity points = start(pointsIntent);
        waitShown(points, "Main entrance, Blechynden Terrace");
        tapText(points, "South side taxi rank");
        closesWithResult(points, train, pointsIntent);

        deliverNewIntent(pickup, waitForStart(train));
        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        String pickupCaption = "South side taxi rank, Southampton Central Station";
        waitShown(dropOff, pickupCaption);
        BookingDetailsActivity booking = dropOffAt(dropOff, "Portswood", "20 Portswood Road, Southampton SO17 2ES");
        waitShown(booking, pickupCaption);

        JsonObject stored = book(server, booking);
        JsonObject first = stop(stored, 0);
        assertEquals(pickupCaption, first.getAsJsonObject("address").get("caption").getAsString());
        assertEquals("TRAIN_MEETING_POINT", first.getAsJsonObject("address").get("source").getAsString());
        JsonObject details = first.getAsJsonObject("arrivalDetails");
        assertEquals("1A23", details.get("arrivalNumber").getAsString());
        assertEquals("London Waterloo", details.get("arrivalFrom").getAsString());
        assertEquals(arrival, details.get("arrivalTime").getAsString());
        assertEquals(5, details.get("pickupTimeDelay").getAsInt());
        assertEquals("20 Portswood Road, Southampton SO17 2ES", stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * From the city, the cruise terminal list, the terminal's berths and the ship's
     * details (confirmed first without the ship's name, which they need), and the booking that
     * keeps them.
     */
    @Test
    public void cruiseTerminalBerthAndShipMakeThePickup() {
        SelectAddressActivity pickup = openPickupSearch(server, "Kit Sailor", "447700900324", CITY_LAT, CITY_LNG);
        tapText(pickup, pickup.getString(R.string.selectAddressFragment_showMoreOptions));
        tapText(pickup, pickup.getString(R.string.addressesFragment_cruiseTerminals));
        Intent terminalsIntent = waitForStart(pickup);
        Activity terminals = start(terminalsIntent);
        tapText(terminals, "Ocean Cruise Terminal, Southampton Docks");
        waitShown(terminals, "Ocean Cruise Terminal, Berth 47");
        tapText(terminals, "Ocean Cruise Terminal, Berth 46");

        Intent shipIntent = waitForStart(terminals);
        assertEquals(ShipTerminalDetailsActivity.class.getName(), shipIntent.getComponent().getClassName());
        Activity ship = start(shipIntent);
        assertEquals(ship.getString(R.string.arrivalDetailsActivity_asap), textOf(ship, R.id.arrivalDetailsActivity_dateTextView));
        tap(ship.findViewById(R.id.arrivalDetailsActivity_confirmButton));
        assertNull("no stop without the ship's name", shadowOf(ship).peekNextStartedActivity());
        assertFalse(ship.isFinishing());
        ((TextView) ship.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText("Aurora");
        tap(ship.findViewById(R.id.arrivalDetailsActivity_confirmButton));

        deliverNewIntent(pickup, waitForStart(ship));
        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        waitShown(dropOff, "Ocean Cruise Terminal, Berth 46");
        BookingDetailsActivity booking = dropOffAt(dropOff, "Winchester Road", "9 Winchester Road, Southampton SO16 6UN");
        waitShown(booking, "Ocean Cruise Terminal, Berth 46");

        JsonObject stored = book(server, booking);
        JsonObject first = stop(stored, 0);
        assertEquals("place:sh-ocean-b46", first.getAsJsonObject("address").get("data").getAsString());
        assertEquals("BERTH", first.getAsJsonObject("address").get("source").getAsString());
        assertEquals("Aurora", first.getAsJsonObject("arrivalDetails").get("shipName").getAsString());
        assertEquals("9 Winchester Road, Southampton SO16 6UN", stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * Special places by type: a university's only meeting point becomes the pickup at
     * once; a hospital's meeting points are listed (searched first for one it lacks), and the one
     * chosen becomes the drop-off.
     */
    @Test
    public void specialPlacesAndTheirMeetingPointsMakeTheStops() {
        SelectAddressActivity pickup = openPickupSearch(server, "Jo Visitor", "447700900325", CITY_LAT, CITY_LNG);
        tapText(pickup, pickup.getString(R.string.addressesFragment_places));
        Intent typesIntent = waitForStart(pickup);
        Activity types = start(typesIntent);
        waitShown(types, "Shopping centres");
        tapText(types, "Universities");
        tapText(types, "University of Southampton, Highfield Campus");
        closesWithResult(types, pickup, typesIntent);

        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        String pickupCaption = "University Road bus stop, University of Southampton, Highfield Campus";
        waitShown(dropOff, pickupCaption);
        tapText(dropOff, dropOff.getString(R.string.selectAddressFragment_showMoreOptions));
        tapText(dropOff, dropOff.getString(R.string.addressesFragment_places));
        Intent placesIntent = waitForStart(dropOff);
        Activity places = start(placesIntent);
        tapText(places, "Hospitals");
        tapText(places, "Southampton General Hospital, Tremona Road");
        waitShown(places, "Main entrance");
        assertFalse(shownTexts(places).toString(), shownTexts(places).contains("Southampton General Hospital, Main entrance"));
        tap(places.findViewById(R.id.searchToolbarView_searchButton));
        TextView filter = places.findViewById(R.id.searchToolbarView_searchEditText);
        filter.setText("Car park");
        waitUntil(() -> !shownTexts(places).contains("Main entrance"));
        assertFalse(shownTexts(places).contains("Emergency department drop-off"));
        filter.setText("Emergency");
        waitShown(places, "Emergency department drop-off");
        tapText(places, "Emergency department drop-off");
        closesWithResult(places, dropOff, placesIntent);

        Intent details = waitForStart(dropOff);
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        BookingDetailsActivity booking = (BookingDetailsActivity) start(details);
        String dropOffCaption = "Emergency department drop-off, Southampton General Hospital, Tremona Road";
        waitShown(booking, pickupCaption);
        waitShown(booking, dropOffCaption);
        BookingSteps.waitForPrice(booking);

        JsonObject stored = book(server, booking);
        assertEquals(pickupCaption, stop(stored, 0).getAsJsonObject("address").get("caption").getAsString());
        assertEquals("place:sp-uni-mp1", stop(stored, 0).getAsJsonObject("address").get("data").getAsString());
        assertEquals(dropOffCaption, stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
        assertEquals("place:sp-general-mp2", stop(stored, 1).getAsJsonObject("address").get("data").getAsString());
    }

    /**
     * At the airport, the airport found by its name (after a search with no match) asks
     * for a meeting point straight away, from the airport's own list for a retail customer.
     */
    @Test
    public void atTheAirportItsMeetingPointIsTheNextStep() {
        SelectAddressActivity pickup = openPickupSearch(server, "Avery Flyer", "447700900321", TERMINAL_LAT, TERMINAL_LNG);
        assertEquals(Collections.emptyList(), BookingSteps.searchAddress(pickup, "Heathrow"));
        waitShown(pickup, pickup.getString(R.string.baseAddressFragment_emptyMessage));
        BookingSteps.searchAddress(pickup, "Southampton Airport");
        tapText(pickup, "Southampton Airport (SOU)");

        Intent pointsIntent = waitForStart(pickup);
        assertEquals("MEETING_POINTS_FRAGMENT", pointsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity points = start(pointsIntent);
        assertMeetingPointsOfTheMainTerminal(points);
        tapText(points, "Arrivals hall information desk");
        closesWithResult(points, pickup, pointsIntent);

        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        String pickupCaption = "Arrivals hall information desk, Southampton Airport (SOU), Main Terminal";
        waitShown(dropOff, pickupCaption);
        BookingDetailsActivity booking = dropOffAt(dropOff, "Above Bar", "12 Above Bar Street, Southampton SO14 7DX");
        waitShown(booking, pickupCaption);

        JsonObject stored = book(server, booking);
        JsonObject first = stop(stored, 0);
        assertEquals(pickupCaption, first.getAsJsonObject("address").get("caption").getAsString());
        assertEquals("place:ap-sou-mp1", first.getAsJsonObject("address").get("data").getAsString());
        assertTrue(first.getAsJsonObject("arrivalDetails").get("arrived").getAsBoolean());
        assertEquals("12 Above Bar Street, Southampton SO14 7DX", stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * With both accounts logged in (the corporate one in use), a meeting point only the personal
     * account may use asks to switch to it; the device turns, and the switch still makes the
     * pickup there on the personal account.
     */
    @Test
    public void aMeetingPointOfTheOtherAccountSwitchesToIt() {
        assertEquals(ResponseStatus.OK, runInBackground(new LoginCorporateAction(ProfileUtils.buildCorporateAuthFields(
                "ACC1001", "Alex Sample", "4321"), "+447700900101", "alex.sample@example.com")).value.status);
        SelectAddressActivity pickup = openPickupSearch(server, "Alex Sample", "447700900101", TERMINAL_LAT, TERMINAL_LNG);
        BookingSteps.searchAddress(pickup, "Southampton Airport");
        tapText(pickup, "Southampton Airport (SOU)");

        Intent pointsIntent = waitForStart(pickup);
        ActivityController<BaseActionActivity> points = Robolectric.buildActivity(BaseActionActivity.class, pointsIntent).setup();
        tapText(points.get(), "Short stay car park");
        waitShown(points.get(), "This meeting point is for personal bookings. Switch to your personal account?");
        // The device turns; the screen made anew waits for the first frame of its window, so
        // frames come at once meanwhile (after the one already due).
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Activity turned = points.recreate().get();
        ShadowChoreographer.setPaused(true);
        tap(turned.findViewById(R.id.baseConfirmModalFragment_positiveButton));
        closesWithResult(turned, pickup, pointsIntent);
        points.pause().stop().destroy();

        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));
        waitShown(dropOff, "Short stay car park, Southampton Airport (SOU), Main Terminal");
        assertEquals(CustomerType.RETAIL, dropOff.getIntent().getSerializableExtra("CUSTOMER_TYPE"));
    }

    /**
     * The drop-off from the phone's contacts: the app asks to read them, the system asks
     * for the permission, and only contacts with a postal address are listed; the first one
     * chosen has an address the search does not find, the second one's is booked.
     */
    @Test
    public void phoneContactsAddressMakesTheDropOff() {
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        PhoneContactsProvider.addContact("Dana Friend", "88 London Road, Southampton SO15 2AH", null, null);
        PhoneContactsProvider.addContact("Lee Abroad", "1 Rue de Rivoli, Paris", null, null);
        PhoneContactsProvider.addContact("Pat Caller", null, "+447700900999", null);

        SelectAddressActivity pickup = openPickupSearch(server, "Morgan Guest", "447700900326", CITY_LAT, CITY_LNG);
        BookingSteps.searchAddress(pickup, "Oxford Street");
        tapText(pickup, "7 Oxford Street, Southampton SO14 3DJ");
        SelectAddressActivity dropOff = (SelectAddressActivity) start(waitForStart(pickup));

        // The first time, the system asks for the permission.
        Intent systemDialog = contactsAllowed(dropOff);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, systemDialog.getAction());
        String permission = Manifest.permission.READ_CONTACTS;
        assertEquals(58, shadowOf(dropOff).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{permission}, shadowOf(dropOff).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        dropOff.onRequestPermissionsResult(58, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent contactsIntent = waitForStart(dropOff);
        assertEquals("ADDRESS_CONTACT_BOOK_FRAGMENT", contactsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity contacts = start(contactsIntent);
        waitShown(contacts, "Dana Friend");
        assertFalse("a contact without a postal address", shownTexts(contacts).contains("Pat Caller"));
        tapText(contacts, "Lee Abroad");
        closesWithResult(contacts, dropOff, contactsIntent);
        assertEquals("1 Rue de Rivoli, Paris", textOf(dropOff, R.id.addressSearchView_addressEditTextView));
        waitShown(dropOff, dropOff.getString(R.string.baseAddressFragment_emptyMessage));

        // The cleared field brings the options back; the permission is granted now.
        typeAddress(dropOff, "");
        contactsIntent = contactsAllowed(dropOff);
        contacts = start(contactsIntent);
        tapText(contacts, "Dana Friend");
        closesWithResult(contacts, dropOff, contactsIntent);
        String address = "88 London Road, Southampton SO15 2AH";
        assertEquals(address, textOf(dropOff, R.id.addressSearchView_addressEditTextView));
        // The pasted address is searched as typed.
        waitUntil(() -> BookingSteps.listedCaptions(dropOff).contains(address));
        Intent details = BookingSteps.chooseListedAddress(dropOff, address);
        BookingDetailsActivity booking = (BookingDetailsActivity) start(details);
        waitShown(booking, address);
        BookingSteps.waitForPrice(booking);
        JsonObject stored = book(server, booking);
        assertEquals("7 Oxford Street, Southampton SO14 3DJ", stop(stored, 0).getAsJsonObject("address").get("caption").getAsString());
        assertEquals(address, stop(stored, 1).getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * The contacts option of the address screen, and "Allow" on the question whether the app may
     * read the contacts: what the address screen starts next (the system's permission request,
     * or the contact list once the permission is granted).
     */
    private static Intent contactsAllowed(SelectAddressActivity select) {
        tapText(select, select.getString(R.string.selectAddressFragment_showMoreOptions));
        tapText(select, select.getString(R.string.addressesFragment_contactBook));
        Intent agreementIntent = waitForStart(select);
        assertEquals("GET_CONTACTS_LIST_AGREEMENT_FRAGMENT", agreementIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity agreement = start(agreementIntent);
        waitShown(agreement, agreement.getString(R.string.readContactsAgreementConfirmModalFragment_message,
                agreement.getString(R.string.app_name)));
        tapText(agreement, agreement.getString(R.string.readContactsAgreementConfirmModalFragment_positive));
        closesWithResult(agreement, select, agreementIntent);
        return waitForStart(select);
    }

    /** The main terminal's meeting points for a retail customer, each under its own name. */
    private static void assertMeetingPointsOfTheMainTerminal(Activity points) {
        waitShown(points, "Arrivals hall information desk");
        List<String> shown = shownTexts(points);
        assertTrue(shown.toString(), shown.contains("Short stay car park"));
        assertFalse("a corporate-only point", shown.contains("Executive lounge exit"));
        for (String text : shown) {
            assertFalse(text, text.startsWith("Southampton Airport (SOU), Main Terminal, "));
        }
    }

    /** Types the flight or train number and waits for its lookup to end. */
    private static void enterNumber(Activity details, String number) {
        ((TextView) details.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText(number);
        waitUntil(() -> !details.findViewById(R.id.arrivalDetailsActivity_numberProgressBar).isShown());
    }

    private static JsonObject stop(JsonObject booking, int index) {
        return booking.getAsJsonArray("stops").get(index).getAsJsonObject();
    }
}
