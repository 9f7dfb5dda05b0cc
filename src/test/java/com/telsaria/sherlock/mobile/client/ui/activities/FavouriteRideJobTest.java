package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.waitForPrice;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.book;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.label;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.open;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.rowNamed;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * From the main screen's buttons, a favourite booking is booked again and a
 * favourite address becomes the drop-off of a new booking.
 */
@RunWith(AppTestRunner.class)
public class FavouriteRideJobTest {

    private static final String PORTSWOOD = "20 Portswood Road, Southampton SO17 2ES";
    private static final String BEDFORD_PLACE = "3 Bedford Place, Southampton SO15 2DB";

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void favouriteBookingIsBookedAgainWithItsRouteAndService() {
        loggedInRetail(server, "Kim Rider", "447700900777", "1234");
        JsonObject first = book(server, bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]), "Portswood", PORTSWOOD));
        // Kept as a favourite from the history, as its star does: the app's copy of the booking.
        RestActionResult<BookingDetailsResponse> details = runInBackground(
                new LoadJobDetailsAction(CustomerType.RETAIL, UUID.fromString(first.get("id").getAsString())));
        assertEquals(ResponseStatus.OK,
                runInBackground(new CreateFavouriteBookingAction(details.value.booking, "School run")).value.status);
        closeAll();

        // Another day: the app opens again (logging in anew) and the favourite is booked again.
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingOptionsSteps.Opened<BaseActionActivity> favourites =
                open(main, main.findViewById(R.id.mainActivity_favoriteBookingButton));
        Activity list = favourites.screen;
        waitUntil(() -> label(list, R.id.itemViewHolder_favoriteName, "School run") != null);
        assertNotNull(label(list, R.id.itemViewHolder_favoriteService, "Standard"));
        rowNamed(list, R.id.itemViewHolder_favoriteName, "School run").performClick();
        waitUntil(list::isFinishing);
        returnResult(list, main, favourites.intent);

        Intent bookingIntent = waitForStart(main);
        BookingDetailsActivity booking = (BookingDetailsActivity) start(bookingIntent);
        waitForPrice(booking);
        assertTrue(shows(booking, "12 Above Bar Street, Southampton SO14 7DX") && shows(booking, PORTSWOOD));
        assertTrue(shows(booking, "Standard"));

        JsonObject again = book(server, booking);
        assertNotEquals(first.get("id").getAsString(), again.get("id").getAsString());
        assertEquals(2, server.server().getState().bookings.size());
        assertEquals(captions(first), captions(again));
        assertEquals("Standard", again.getAsJsonObject("service").get("caption").getAsString());
    }

    @Test
    public void favouriteAddressFromTheMainScreenIsTheDropoff() {
        loggedInRetail(server, "Kim Rider", "447700900777", "1234");
        // Saved in the address book (as on "My addresses"): home and office.
        favourite("Home", "1b704acb-62ba-567d-8078-8e5faf53f1a9", PORTSWOOD, 50.92801, -1.39305);
        favourite("Office", "c185830c-f636-5b9f-b849-9a64c833fb4e", BEDFORD_PLACE, 50.91352, -1.40748);

        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingOptionsSteps.Opened<BaseActionActivity> addresses =
                open(main, main.findViewById(R.id.mainActivity_favoriteAddressButton));
        Activity list = addresses.screen;
        waitUntil(() -> label(list, R.id.itemViewHolder_favoriteName, "Office") != null);
        assertNotNull(label(list, R.id.itemViewHolder_favoriteName, "Home"));
        assertNotNull(label(list, R.id.itemViewHolder_favoriteAddress, BEDFORD_PLACE));
        rowNamed(list, R.id.itemViewHolder_favoriteName, "Office").performClick();
        waitUntil(list::isFinishing);
        returnResult(list, main, addresses.intent);

        BookingDetailsActivity booking = (BookingDetailsActivity) start(waitForStart(main));
        waitForPrice(booking);
        // The drop-off goes by its favourite name.
        assertTrue(shows(booking, "12 Above Bar Street, Southampton SO14 7DX") && shows(booking, "Office"));

        JsonObject stored = book(server, booking);
        List<String> expected = new ArrayList<>();
        expected.add("12 Above Bar Street, Southampton SO14 7DX");
        expected.add(BEDFORD_PLACE);
        assertEquals(expected, captions(stored));
    }

    /** An address the server knows, saved under a name through the app. */
    private static void favourite(String name, String addressId, String caption, double latitude, double longitude) {
        Address address = new Address();
        address.addressId = UUID.fromString(addressId);
        address.caption = caption;
        address.latitude = latitude;
        address.longitude = longitude;
        address.source = AddressSource.THIRD_PARTY;
        assertEquals(ResponseStatus.OK, runInBackground(
                new CreateFavouriteAddressAction(name, null, address, CustomerType.RETAIL)).value.status);
    }

    private static List<String> captions(JsonObject booking) {
        List<String> captions = new ArrayList<>();
        JsonArray stops = booking.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            captions.add(stops.get(i).getAsJsonObject().getAsJsonObject("address").get("caption").getAsString());
        }
        return captions;
    }
}
