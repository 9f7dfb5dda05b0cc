package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.addressBar;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.chooseListedAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.searchAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.selectedService;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.waitForPrice;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.idle;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.tapBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsaria.china.FrameworkReset;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * Jobs 50 and 51: a journey beyond the company's own cars goes to a partner's driver, found while
 * the app polls the offer; a courier delivery takes a contact at each stop and who pays.
 */
@RunWith(AppTestRunner.class)
public class BookingPartnerDeliveryJobTest {

    private static final String ABOVE_BAR_CAPTION = "12 Above Bar Street, Southampton SO14 7DX";

    /** Winchester's High Street: served, but beyond the area the company's own cars cover. */
    private static final double[] WINCHESTER = {51.0632, -1.3080};

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @After
    public void tearDown() throws Exception {
        closeAll();
        FrameworkReset.reset();
    }

    /**
     * Job 50: only a partner car serves the pickup; it can't be pre-booked (refused once); Find a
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
