package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.confirm;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.bookingScreen;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.bookingTo;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.chooseAddress;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.idle;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.selectedServicePage;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.shownPrice;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.shownService;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.storedBooking;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.textViews;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.texts;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingRouteSteps.waitUntilPriced;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.book;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.closesWithResult;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.openPickupSearch;
import static com.telsaria.sherlock.mobile.client.ui.activities.TransportAddressSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.ServerState;

/**
 * On the booking screen the user changes the service and the account the journey
 * is booked on.
 */
@RunWith(AppTestRunner.class)
public class BookingChoiceJobTest {

    private static final String BEDFORD_PLACE = "3 Bedford Place, Southampton SO15 2DB";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // Looping animations (empty states, the selected service's city) get frames with the clock.
        ShadowChoreographer.setPaused(true);
    }


    @Test
    public void serviceIsChangedFromTheServiceListAndOneThatCantTakeCashIsRefused() {
        // The minibus drivers are off duty: no minibus is free anywhere.
        server.server().getState().offDuty.add("MINIBUS");
        // At the airport, picked up at its arrivals desk.
        SelectAddressActivity pickup = openPickupSearch(server, "Jo Traveller", "447700900141", 50.95098, -1.35796);
        BookingSteps.searchAddress(pickup, "Southampton Airport");
        tapText(pickup, "Southampton Airport (SOU)");
        Intent pointsIntent = waitForStart(pickup);
        Activity points = start(pointsIntent);
        tapText(points, "Arrivals hall information desk");
        closesWithResult(points, pickup, pointsIntent);
        BookingDetailsActivity booking = bookingScreen(chooseAddress((SelectAddressActivity) start(waitForStart(pickup)), "Bedford", BEDFORD_PLACE));
        assertEquals("Standard", shownService(booking));
        assertEquals("Cash", text(booking, R.id.bookingDetailsOptionsFragment_paymentTextView));

        // The service opens the list of the services at the pickup, each with its price and ETA.
        Intent listIntent = openServiceList(booking);
        Activity services = serviceList(listIntent);
        assertEquals(Arrays.asList("Standard", "Estate", "Executive", "Minibus", "Black cab", "Courier"), serviceNames(services));
        List<String> names = serviceNames(services);
        waitUntil(() -> names.stream().filter(name -> !name.equals("Minibus"))
                .allMatch(name -> rowText(services, name, R.id.bookingSelectServiceItem_delayTextView).matches("\\d+ min")));
        // no minibus is free: it can only be booked ahead
        waitUntil(() -> rowText(services, "Minibus", R.id.bookingSelectServiceItem_delayTextView).equals("Book ahead"));
        for (String name : Arrays.asList("Standard", "Estate", "Minibus", "Black cab", "Courier")) {
            assertTrue(name, rowText(services, name, R.id.bookingSelectServiceItem_priceTextView).matches("£\\d+\\.\\d\\d"));
        }
        // the executive car has no cash price
        assertEquals("", rowText(services, "Executive", R.id.bookingSelectServiceItem_priceTextView));

        // The executive car takes no cash: the price is refused and the payment choice opens.
        chooseService(booking, services, listIntent, "Executive");
        Intent refusedIntent = waitForStart(booking);
        assertEquals("PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT", refusedIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity refused = start(refusedIntent);
        assertEquals("Executive journeys can't be paid by Cash", text(refused, R.id.messageModalFragment_messageTextView));
        refused.findViewById(R.id.messageModalFragment_positiveButton).performClick();
        returnResult(refused, booking, refusedIntent);
        Intent paymentIntent = waitForStart(booking);
        assertEquals("SELECT_PAYMENT_FRAGMENT", paymentIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        // the user leaves the payment choice as it is
        shadowOf(booking).receiveResult(paymentIntent, Activity.RESULT_CANCELED, null);

        // With no minibus free, the airport pickup can't have one: the user changes the service.
        Intent againIntent = openServiceList(booking);
        chooseService(booking, serviceList(againIntent), againIntent, "Minibus");
        Intent unavailableIntent = waitForStart(booking);
        assertEquals("SERVICE_UNAVAILABLE_FRAGMENT", unavailableIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity unavailable = start(unavailableIntent);
        assertEquals("Service unavailable", text(unavailable, R.id.messageModalFragment_titleTextView));
        assertEquals("No Minibus car is free near the pickup", text(unavailable, R.id.messageModalFragment_messageTextView));
        assertEquals("Change service", ((CustomerTypeButton) unavailable.findViewById(R.id.messageModalFragment_positiveButton)).getTextVew().getText().toString());
        unavailable.findViewById(R.id.messageModalFragment_positiveButton).performClick();
        returnResult(unavailable, booking, unavailableIntent);
        Intent changeIntent = waitForStart(booking);
        assertEquals("SELECT_SERVICE_FRAGMENT", changeIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        chooseService(booking, serviceList(changeIntent), changeIntent, "Estate");
        waitUntil(() -> shownService(booking).equals("Estate"));
        waitUntilPriced(booking);
        String price = shownPrice(booking);
        assertTrue(price, price.matches("£\\d+\\.\\d\\d"));

        JsonObject stored = book(server, booking);
        assertEquals("Estate", stored.getAsJsonObject("service").get("caption").getAsString());
        assertEquals("CASH", stored.getAsJsonObject("paymentType").get("code").getAsString());
        assertEquals(price, stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
    }

    @Test
    public void journeyIsBookedOnThePersonalAccountChosenFromTheToolbar() {
        ServerState.Customer personal = loggedInRetail(server, "Alex Sample", "447700900101", "1357");
        CorporateLoginResponse login = runInBackground(new LoginCorporateAction(
                ProfileUtils.buildCorporateAuthFields("ACC1001", "Alex Sample", "4321"), "+447700900101", "alex.sample@example.com")).value;
        assertEquals(ResponseStatus.OK, login.status);

        // With both accounts logged in, a journey starts on the corporate one, paid on account.
        BookingDetailsActivity booking = bookingTo(openMainScreenAt(50.9066, -1.40452), "Bedford", BEDFORD_PLACE);
        assertEquals("Corporate account", text(booking, R.id.toolbar_titleTextView));
        assertEquals("Account", text(booking, R.id.bookingDetailsOptionsFragment_paymentTextView));

        // The title offers both accounts.
        booking.findViewById(R.id.toolbar).performClick();
        Intent typesIntent = waitForStart(booking);
        assertEquals("SELECT_CUSTOMER_TYPE_FRAGMENT", typesIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity types = start(typesIntent);
        RecyclerView list = types.findViewById(R.id.selectCustomerTypeFragment_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> accounts = texts(list, t -> !t.isEmpty());
        assertEquals(2, accounts.size());
        assertTrue(accounts.containsAll(Arrays.asList("Personal account", "Corporate account")));
        list.getChildAt(accounts.indexOf("Personal account")).performClick();
        waitUntil(types::isFinishing);
        returnResult(types, booking, typesIntent);

        // The journey is now the personal profile's, paid in cash and priced again.
        assertEquals("Personal account", text(booking, R.id.toolbar_titleTextView));
        waitUntil(() -> text(booking, R.id.bookingDetailsOptionsFragment_paymentTextView).equals("Cash"));
        waitUntilPriced(booking);
        String price = shownPrice(booking);
        assertTrue(price, price.matches("£\\d+\\.\\d\\d"));

        JsonObject stored = storedBooking(confirm(booking), server);
        assertEquals("RETAIL", stored.get("customerType").getAsString());
        assertEquals("CASH", stored.getAsJsonObject("paymentType").get("code").getAsString());
        assertEquals(price, stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
        assertTrue(personal.bookingIds.contains(stored.get("id").getAsString()));
    }

    /** Tapping the booking screen's service asks for the service list. */
    private static Intent openServiceList(BookingDetailsActivity booking) {
        idle(600);
        selectedServicePage(booking).performClick();
        Intent intent = waitForStart(booking);
        assertEquals("SELECT_SERVICE_FRAGMENT", intent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        return intent;
    }

    private static Activity serviceList(Intent intent) {
        Activity services = start(intent);
        waitUntil(() -> !serviceNames(services).isEmpty());
        return services;
    }

    /** Taps the service's row; the list hands the choice back to the booking screen. */
    private static void chooseService(BookingDetailsActivity booking, Activity services, Intent listIntent, String caption) {
        serviceRow(services, caption).performClick();
        waitUntil(services::isFinishing);
        returnResult(services, booking, listIntent);
    }

    private static List<String> serviceNames(Activity services) {
        List<String> names = new ArrayList<>();
        for (TextView view : textViews(services.findViewById(R.id.selectServiceModalFragment_serviceListLayout))) {
            if (view.getId() == R.id.bookingSelectServiceItem_serviceNameTextView) {
                names.add(view.getText().toString());
            }
        }
        return names;
    }

    /** The text a service's row shows in the view, "" when the view is hidden. */
    private static String rowText(Activity services, String caption, int id) {
        TextView view = serviceRow(services, caption).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static View serviceRow(Activity services, String caption) {
        ViewGroup list = services.findViewById(R.id.selectServiceModalFragment_serviceListLayout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.bookingSelectServiceItem_serviceNameTextView);
            if (list.getChildAt(i).getVisibility() == View.VISIBLE && name.getText().toString().equals(caption)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no service " + caption);
    }
}
