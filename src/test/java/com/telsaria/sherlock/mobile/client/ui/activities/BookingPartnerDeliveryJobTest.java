package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.addressBar;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.chooseListedAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.searchAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.selectedService;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.waitForPrice;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.chooseService;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.idle;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.shows;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.tapBook;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * A journey beyond the company's own cars goes to a partner's driver, found while
 * the app polls the offer; a courier delivery takes a contact at each stop and who pays.
 */
@RunWith(AppTestRunner.class)
public class BookingPartnerDeliveryJobTest {

    private static final String ABOVE_BAR_CAPTION = "12 Above Bar Street, Southampton SO14 7DX";

    private static final String OCEAN_WAY = "5 Ocean Way, Southampton SO14 3JJ";

    /** Winchester's High Street: served, but beyond the area the company's own cars cover. */
    private static final double[] WINCHESTER = {51.0632, -1.3080};

    @Rule
    public BookingServerRule server = new BookingServerRule();


    /**
     * Only a partner car serves the pickup; it can't be pre-booked (refused once); Find a
     * driver makes the offer, the app polls it while the partners search, and confirms the journey
     * with the driver found.
     */
    @Test
    public void aPartnerDriverFoundForTheOfferTakesTheJourney() {
        ServerState state = server.server().getState();
        // The server's offer settings: the app checks the offer every second.
        state.bookingSettings.get("RETAIL").getAsJsonObject("jobOfferSettings").addProperty("jobOfferRefreshPeriod", 1);
        loggedInRetail(server, "Jo Outskirts", "447700900644", "6464");
        MainActivity main = openMainScreenAt(WINCHESTER[0], WINCHESTER[1]);
        assertEquals("Partner car", selectedService(main).serviceItem.service.caption);
        assertEquals(main.getString(R.string.mainActivity_fromPosition), addressBar(main));

        // No address is known here: the customer names the pickup.
        Intent manualIntent = clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_pickupNowLayout));
        assertEquals("ADD_MANUAL_ADDRESS_FRAGMENT", manualIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity manual = start(manualIntent);
        ((TextView) manual.findViewById(R.id.addManualAddressModalFragment_editText)).setText("Guildhall, High Street, Winchester");
        manual.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(manual::isFinishing);
        returnResult(manual, main, manualIntent);
        SelectAddressActivity dropoff = (SelectAddressActivity) start(waitForStart(main));
        searchAddress(dropoff, "Above Bar");
        BookingDetailsActivity booking = (BookingDetailsActivity) start(chooseListedAddress(dropoff, ABOVE_BAR_CAPTION));
        waitForPrice(booking);
        assertEquals("Guildhall, High Street, Winchester",
                ((TextView) booking.findViewById(R.id.addressSearchView_addressTextView)).getText().toString());
        assertEquals("Find a driver", text(booking, R.id.bookingDetailsActivity_confirmButtonTextView));

        // A partner's driver can't be booked for later.
        Intent message = clickAndWaitForStart(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_dateLayout));
        assertEquals(booking.getString(R.string.serviceSelection_confirmAsapOnly), message.getStringExtra("DIALOG_MESSAGE"));

        // The offer goes out; the app keeps checking it while the partners search, then confirms.
        tapBook(booking);
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        JsonObject offer = state.offers.values().iterator().next();
        assertEquals("DRIVER_FOUND", offer.get("state").getAsString());
        assertEquals(2, offer.get("checks").getAsInt());
        JsonObject stored = state.bookings.get(String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID")));
        assertEquals("Partner car", stored.getAsJsonObject("service").get("caption").getAsString());
        assertNotNull(stored.getAsJsonObject("driver"));
        assertEquals(ABOVE_BAR_CAPTION, stored.getAsJsonArray("stops").get(1).getAsJsonObject()
                .getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * The courier's booking goes on to the delivery screen; the dropoff's contact comes
     * from the phone's contact book, the recipient is made the payer, and the stored booking has
     * both stops' contacts and the payer (confirming without the dropoff's contact is refused).
     */
    @Test
    public void aCourierDeliveryTakesTheStopContactsAndThePayer() {
        ServerState state = server.server().getState();
        PhoneContactsProvider.install();
        PhoneContactsProvider.addContact("Alex Recipient", null, "+44 7700 900771", "alex.recipient@example.com");
        PhoneContactsProvider.addContact("Bea Neighbour", null, "07700 900772", null);
        loggedInRetail(server, "Kit Sender", "447700900655", "6565");
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        chooseService(main, "Courier");
        BookingDetailsActivity booking = bookingDetailsTo(main, "Ocean Way", OCEAN_WAY);
        assertEquals("Continue", text(booking, R.id.bookingDetailsActivity_confirmButtonTextView));

        tapBook(booking);
        Intent deliveryIntent = waitForStart(booking);
        assertEquals(DeliveryActivity.class.getName(), deliveryIntent.getComponent().getClassName());
        DeliveryActivity delivery = (DeliveryActivity) start(deliveryIntent);
        // The sender is the pickup's contact; the dropoff has none yet, so confirming is refused.
        assertEquals("Kit Sender", stopContactName(delivery, 0));
        assertEquals("Add a contact", stopContactName(delivery, 1));
        View confirmDelivery = delivery.findViewById(R.id.deliveryActivity_confirmDeliveryButton);
        Intent refused = clickAndWaitForStart(delivery, confirmDelivery);
        assertEquals(delivery.getString(R.string.deliveryActivity_error_fillContactInformation), refused.getStringExtra("DIALOG_MESSAGE"));

        idle(600);
        Intent contactIntent = clickAndWaitForStart(delivery, delivery.findViewById(R.id.deliveryActivity_deliveryItemsContainer).findViewWithTag(1));
        assertEquals("DELIVERY_STOP_CONTACT_FRAGMENT", contactIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity contact = start(contactIntent);
        // The contact book, once the app may read it, lists the phone's contacts.
        contact.findViewById(R.id.deliveryStopContactModalFragment_contactBookImageView).performClick();
        idle(500);
        assertEquals("Allow Coventry Cars to read your contacts?", text(contact, R.id.baseConfirmModalFragment_messageTextView));
        contact.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(() -> shows(contact, "Bea Neighbour"));
        tapText(contact, "Alex Recipient");
        idle(500);
        assertEquals("Alex Recipient", text(contact, R.id.deliveryStopContactModalFragment_nameEditText));
        ((TextView) contact.findViewById(R.id.deliveryStopContactModalFragment_noteEditText)).setText("Leave with reception");
        contact.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(contact::isFinishing);
        returnResult(contact, delivery, contactIntent);
        assertEquals("Alex Recipient", stopContactName(delivery, 1));

        // The recipient pays, chosen from the payer sheet.
        assertEquals("Kit Sender", payer(delivery));
        delivery.findViewById(R.id.deliveryActivity_payerNameLayout).performClick();
        idle(500);
        tapText(delivery.findViewById(R.id.deliveryPayersListFragment_payersListContainer), "Alex Recipient");
        idle(1000);
        assertEquals("Alex Recipient", payer(delivery));

        confirmDelivery.performClick();
        waitUntil(delivery::isFinishing);
        returnResult(delivery, booking, deliveryIntent);
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        JsonObject stored = state.bookings.get(String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID")));
        assertEquals("Courier", stored.getAsJsonObject("service").get("caption").getAsString());
        assertTrue(stored.getAsJsonObject("service").get("delivery").getAsBoolean());
        JsonObject pickup = stored.getAsJsonArray("stops").get(0).getAsJsonObject();
        JsonObject dropoff = stored.getAsJsonArray("stops").get(1).getAsJsonObject();
        assertEquals("Kit Sender", pickup.getAsJsonObject("contact").get("name").getAsString());
        assertFalse(pickup.get("paymentAddress").getAsBoolean());
        assertEquals("Alex Recipient", dropoff.getAsJsonObject("contact").get("name").getAsString());
        assertEquals("447700900771", dropoff.getAsJsonObject("contact").get("phone").getAsString().replaceAll("\\D", ""));
        assertEquals("Leave with reception", dropoff.get("notes").getAsString());
        assertTrue(dropoff.get("paymentAddress").getAsBoolean());
    }

    /** The payer's name the payer row shows (of its two name views, the one faded in). */
    private static String payer(DeliveryActivity delivery) {
        ViewGroup names = delivery.findViewById(R.id.deliveryActivity_payerNameLayout);
        for (int i = 0; i < names.getChildCount(); i++) {
            if (names.getChildAt(i).getAlpha() == 1f) {
                return ((TextView) names.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no payer shown");
    }

    private static String stopContactName(DeliveryActivity delivery, int stop) {
        View item = delivery.findViewById(R.id.deliveryActivity_deliveryItemsContainer).findViewWithTag(stop);
        return ((TextView) item.findViewById(R.id.createDeliveryItem_contactNameTextView)).getText().toString();
    }
}
