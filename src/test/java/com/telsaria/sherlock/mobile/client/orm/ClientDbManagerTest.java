package com.telsaria.sherlock.mobile.client.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.telsaria.china.FrameworkReset;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetSmallBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ClientDbManagerTest {

    private final ActionExecutor executor = new ActionExecutor();

    @After
    public void tearDown() throws Exception {
        FrameworkReset.reset();
    }

    /** The app's DbManager: the ClientDbManager the client scope's provider builds from res/raw/db. */
    private static DbManager db() {
        return MetaHelper.appMetaScope().getMetaProducer(DbManager.class).getInstance();
    }

    /** A booking as the server sends it, read through the app's JSON manager. */
    private static BookingDetails booking(UUID id, CustomerType type, int status, int version, String number, String... stops) {
        StringBuilder json = new StringBuilder("{\"id\":\"" + id + "\",\"customerType\":\"" + type + "\",\"status\":" + status
                + ",\"version\":" + version + ",\"number\":\"" + number + "\",\"date\":\"05/03/2031 14:30\","
                + "\"routeInfo\":{},\"service\":{\"id\":\"" + UUID.randomUUID() + "\",\"caption\":\"Saloon\"},"
                + "\"paymentType\":{\"code\":\"CASH\",\"name\":\"Cash\"},"
                + "\"price\":{\"net\":{\"value\":10},\"taxTotal\":{\"value\":2},\"gross\":{\"value\":12},\"discount\":{\"value\":0}},"
                + "\"stops\":[");
        for (int i = 0; i < stops.length; i++) {
            // The server gives each stop its id.
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(UUID.randomUUID())
                    .append("\",\"address\":{\"caption\":\"").append(stops[i]).append("\"}}");
        }
        SherlockJsonManager jsonManager = MetaHelper.appMetaScope().getMetaProducer(SherlockJsonManager.class).getInstance();
        return jsonManager.deserialize(json.append("]}").toString(), BookingDetails.class);
    }

    /** Stores bookings the way the history download does. */
    private static void store(BookingDetails... bookings) throws Exception {
        new LoadHistoryJobsAction(Collections.singletonList(CustomerType.RETAIL), false).cascadeCreateOrUpdate(
                new ArrayList<>(Arrays.asList(bookings)));
    }

    private static List<String> captions(BookingDetails booking) {
        List<String> captions = new ArrayList<>();
        for (Stop stop : booking.stops) {
            captions.add(stop.address.caption);
        }
        return captions;
    }

    private static <A extends FavouriteAddress> A address(A address, CustomerType type, String caption, boolean global,
                                                          AddressesRestrictions restrictions) {
        address.genarateId();
        address.addressId = UUID.randomUUID();
        address.customerType = type;
        address.caption = caption;
        address.global = global;
        if (restrictions != null) {
            address.restrictions = restrictions.genarateId();
        }
        db().cascadeCreate(address);
        return address;
    }

    private static RecentAddress recent(int usageCount) {
        RecentAddress recent = new RecentAddress();
        recent.usageCount = usageCount;
        return recent;
    }

    private static AddressesRestrictions restricted(boolean pickup, boolean drop) {
        AddressesRestrictions restrictions = new AddressesRestrictions();
        restrictions.pickupRestricted = pickup;
        restrictions.dropRestricted = drop;
        return restrictions;
    }

    private static List<String> captions(List<? extends FavouriteAddress> addresses) {
        List<String> captions = new ArrayList<>();
        for (FavouriteAddress address : addresses) {
            captions.add(address.caption);
        }
        return captions;
    }

    @Test
    public void bookingsAreStoredWithStopsAndPriceAndDeletedPerCustomerType() throws Exception {
        UUID retail = UUID.randomUUID();
        UUID corporate = UUID.randomUUID();
        store(booking(retail, CustomerType.RETAIL, 7, 1, "R-1", "1 High St", "Airport"),
                booking(corporate, CustomerType.CORPORATE, 3, 1, "C-1", "Office"));

        BookingDetails stored = executor.execute(new GetBookingDetailsByIdAction(retail));
        assertEquals(BookingStatus.DONE, stored.status);
        assertEquals(Arrays.asList("1 High St", "Airport"), captions(stored));
        assertEquals(0, new BigDecimal("12").compareTo(stored.price.gross.value));

        List<BookingDetails> done = executor.execute(new GetSmallBookingDetailsListAction(Collections.singletonList(CustomerType.RETAIL), true));
        assertEquals(1, done.size());
        assertEquals("R-1", done.get(0).number);

        SharedPreferences prefs = MetaHelper.appMetaScope().getMetaProducer(SharedPreferences.class).getInstance();
        prefs.edit().putString("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", "05/03/2031 14:30").commit();
        executor.execute(new DeleteBookingDetailsListAction(Collections.singletonList(CustomerType.RETAIL)));

        assertNull(executor.execute(new GetBookingDetailsByIdAction(retail)));
        assertNotNull(executor.execute(new GetBookingDetailsByIdAction(corporate)));
        // The retail booking's stops went with it; the corporate one's stays.
        assertEquals(1, db().getDao(Stop.class).countOf());
        assertFalse(prefs.contains("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE"));
    }

    @Test
    public void aStoredBookingIsReplacedOnlyByANewerVersionAndKeepsItsFavourite() throws Exception {
        UUID id = UUID.randomUUID();
        BookingDetails first = booking(id, CustomerType.RETAIL, 3, 2, "R-1", "1 High St", "Airport");
        first.favourite = true;
        first.favouriteName = "Work run";
        store(first);

        store(booking(id, CustomerType.RETAIL, 3, 2, "R-same-version", "Elsewhere"));
        assertEquals("R-1", executor.execute(new GetBookingDetailsByIdAction(id)).number);

        store(booking(id, CustomerType.RETAIL, 3, 3, "R-newer", "Station"));
        BookingDetails stored = executor.execute(new GetBookingDetailsByIdAction(id));
        assertEquals("R-newer", stored.number);
        assertEquals(Collections.singletonList("Station"), captions(stored));
        assertTrue(stored.favourite);
        assertEquals("Work run", stored.favouriteName);
        assertEquals(1, db().getDao(Stop.class).countOf());
    }

    @Test
    public void favouriteAndRecentAddressesAreListedAndClearedPerCustomerType() {
        address(new FavouriteAddress(), CustomerType.RETAIL, "Home", false, null);
        address(new FavouriteAddress(), CustomerType.RETAIL, "Head office", true, null);
        address(new FavouriteAddress(), CustomerType.CORPORATE, "Depot", false, null);
        address(recent(0), CustomerType.RETAIL, "Unused", false, null);
        address(recent(2), CustomerType.RETAIL, "Gym", false, null);

        GetFavouriteAddressesResponse retail = executor.execute(new GetFavouriteAddressesAction(CustomerType.RETAIL, null)).value;
        assertEquals(Collections.singletonList("Home"), captions(retail.myAddresses));
        assertEquals(Collections.singletonList("Head office"), captions(retail.globalAddresses));
        // Only addresses used at least once count as recent.
        assertEquals(Collections.singletonList("Gym"),
                captions(executor.execute(new GetRecentAddressListAction(null, CustomerType.RETAIL, true)).value.addresses));

        executor.execute(new DeleteFavouriteAddressListAction(Collections.singletonList(CustomerType.RETAIL)));
        executor.execute(new DeleteRecentAddressListAction(Collections.singletonList(CustomerType.RETAIL)));

        retail = executor.execute(new GetFavouriteAddressesAction(CustomerType.RETAIL, null)).value;
        assertTrue(retail.myAddresses.isEmpty() && retail.globalAddresses.isEmpty());
        assertTrue(executor.execute(new GetRecentAddressListAction(null, CustomerType.RETAIL, false)).value.addresses.isEmpty());
        assertEquals(Collections.singletonList("Depot"),
                captions(executor.execute(new GetFavouriteAddressesAction(CustomerType.CORPORATE, null)).value.myAddresses));
    }

    @Test
    public void corporateFavouritesAreFilteredByTheStoredBookingSettingsRestrictions() {
        BookingSettings settings = new BookingSettings().genarateId();
        settings.customerType = CustomerType.CORPORATE;
        settings.restrictions = restricted(true, false).genarateId();
        db().cascadeCreate(settings);
        address(new FavouriteAddress(), CustomerType.CORPORATE, "Open", false, null);
        address(new FavouriteAddress(), CustomerType.CORPORATE, "No pickups", false, restricted(true, false));
        address(new FavouriteAddress(), CustomerType.CORPORATE, "No drop-offs", true, restricted(false, true));

        GetFavouriteAddressesResponse pickup =
                executor.execute(new GetFavouriteAddressesAction(CustomerType.CORPORATE, AddressSearchType.PICKUP)).value;

        assertEquals(Collections.singletonList("Open"), captions(pickup.myAddresses));
        assertEquals(Collections.singletonList("No drop-offs"), captions(pickup.globalAddresses));
    }

    @Test
    public void aTransactionOpenedInsideAnotherEndsWithItAndOtherThreadsSeeItsRows() throws Exception {
        // As GetBookingSettingsAction stores the settings it has just downloaded.
        db().callInTransaction(() -> db().callInTransaction(
                () -> address(new FavouriteAddress(), CustomerType.RETAIL, "Home", false, null)));

        FutureTask<Long> count = new FutureTask<>(() -> db().getDao(FavouriteAddress.class).countOf());
        new Thread(count).start();
        assertEquals(1, (long) count.get(10, TimeUnit.SECONDS));
    }
}
