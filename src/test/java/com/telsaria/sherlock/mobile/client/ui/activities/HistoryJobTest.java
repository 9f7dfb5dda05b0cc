package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.mainScreenHeldFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.HistorySteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.ServerState;

/**
 * The booking history and its search, the active bookings behind the main screen's
 * badge, a live booking with its driver and details, cancelling and amending a booking.
 */
@RunWith(AppTestRunner.class)
public class HistoryJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private static final String ABOVE_BAR = "12 Above Bar Street, Southampton SO14 7DX";
    private static final String BEDFORD_PLACE = "3 Bedford Place, Southampton SO15 2DB";
    private static final String PORTSWOOD_ROAD = "20 Portswood Road, Southampton SO17 2ES";

    /** The main screen, held where a test leaves it and comes back. */
    private ActivityController<MainActivity> heldMain;
    /** The booking screen, held where a screen above it hands it a new intent. */
    private ActivityController<BookingDetailsActivity> bookingScreen;

    @After
    public void tearDown() {
        for (ActivityController<?> held : Arrays.asList(bookingScreen, heldMain)) {
            if (held != null && !held.get().isDestroyed()) {
                held.pause().stop().destroy();
            }
        }
    }

    @Test
    public void historyListsPastJourneysAndSearchesThemByText() {
        ServerState.Customer customer = loggedInRetail(server, "Hana History", "447700900601", "6060");
        String first = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        String second = HistorySteps.book(server.server(), customer, null, BEDFORD_PLACE, "88 London Road");
        HistorySteps.finish(server.server(), customer, first);
        HistorySteps.finish(server.server(), customer, second);
        locatedAt(50.9066, -1.40452);
        Activity main = openFromLauncher();

        Intent historyIntent = clickAndWaitForStart(main, ((MainActivity) main).toolbarView.findViewById(R.id.toolbar_rightButtonImageView));
        assertEquals(HistoryListActivity.class.getName(), historyIntent.getComponent().getClassName());
        HistoryListActivity history = (HistoryListActivity) start(historyIntent);
        RecyclerView list = history.findViewById(R.id.baseRecyclerFragment_list);
        waitUntil(() -> pickups(list).size() == 2);
        assertTrue(pickups(list).toString(), pickups(list).containsAll(Arrays.asList(ABOVE_BAR, BEDFORD_PLACE)));
        // The list is kept in the app's database for the next visit.
        assertEquals(BookingStatus.DONE, HistorySteps.stored(second).status);
        assertEquals(HistorySteps.number(server.server(), first), HistorySteps.stored(first).number);

        history.findViewById(R.id.searchToolbarView_searchButton).performClick();
        EditText search = history.findViewById(R.id.searchToolbarView_searchEditText);
        search.setText("bedford");
        waitUntil(() -> pickups(list).size() == 1);
        assertEquals(BEDFORD_PLACE, pickups(list).get(0));

        search.setText("Zanzibar");
        waitUntil(() -> pickups(list).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.historyListFragment_emptySearchContainer).getVisibility());
    }

    @Test
    public void badgeCountsActiveBookingsAndOpensTheChosenOneOrTheOnlyOne() {
        ServerState.Customer customer = loggedInRetail(server, "Abe Active", "447700900611", "6161");
        String now = HistorySteps.book(server.server(), customer, null, "7 Oxford Street", "5 Ocean Way");
        String later = HistorySteps.book(server.server(), customer, HistorySteps.inMinutes(180), PORTSWOOD_ROAD, "31 Highfield Lane");
        locatedAt(50.9066, -1.40452);
        heldMain = mainScreenHeldFromLauncher();
        MainActivity screen = heldMain.get();
        waitUntil(() -> screen.activeBookingsCountLayout.isShown() && "2".equals(screen.activeBookingsCountTextView.getText().toString()));

        Intent listIntent = clickAndWaitForStart(screen, screen.findViewById(R.id.mainActivity_followYourDriverButton));
        assertEquals("ACTIVE_BOOKINGS_FRAGMENT", listIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity activeList = start(listIntent);
        RecyclerView rows = activeList.findViewById(R.id.baseRecyclerFragment_list);
        String laterNumber = activeList.getString(R.string.common_jobNumberFormat, HistorySteps.number(server.server(), later));
        String nowNumber = activeList.getString(R.string.common_jobNumberFormat, HistorySteps.number(server.server(), now));
        waitUntil(() -> row(rows, R.id.itemViewHolder_numberTextView, laterNumber) != null
                && row(rows, R.id.itemViewHolder_numberTextView, nowNumber) != null);
        assertEquals(PORTSWOOD_ROAD, ((TextView) row(rows, R.id.itemViewHolder_numberTextView, laterNumber).findViewById(R.id.itemViewHolder_pickupTextView)).getText().toString());
        ((SwipeLayout) row(rows, R.id.itemViewHolder_numberTextView, laterNumber)).getSurfaceView().performClick();
        waitUntil(activeList::isFinishing);
        returnResult(activeList, screen, listIntent);
        Intent itemIntent = waitForStart(screen);
        assertEquals(HistoryItemActivity.class.getName(), itemIntent.getComponent().getClassName());
        assertEquals(later, String.valueOf(itemIntent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID")));

        // The journey under way ends; back on the main screen the badge counts one, which opens at once.
        HistorySteps.finish(server.server(), customer, now);
        heldMain.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        heldMain.restart().resume();
        waitUntil(() -> "1".equals(screen.activeBookingsCountTextView.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        itemIntent = clickAndWaitForStart(screen, screen.findViewById(R.id.mainActivity_followYourDriverButton));
        assertEquals(HistoryItemActivity.class.getName(), itemIntent.getComponent().getClassName());
        assertEquals(later, String.valueOf(itemIntent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID")));
    }

    @Test
    public void liveBookingShowsItsDriverComingCallsThemAndShowsTheDetails() {
        ServerState state = server.server().getState();
        // The operator has the app look for the driver and the booking every second.
        state.systemSettings.addProperty("driverPositionRefreshPeriod", 1);
        state.systemSettings.addProperty("jobDetailsRefreshPeriod", 1);
        ServerState.Customer customer = loggedInRetail(server, "Lia Live", "447700900621", "6262");
        String id = HistorySteps.book(server.server(), customer, null, "60 Bitterne Road West", "14 Canute Road");
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        waitUntil(() -> "1".equals(main.activeBookingsCountTextView.getText().toString()));

        Intent itemIntent = clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_followYourDriverButton));
        HistoryItemActivity item = (HistoryItemActivity) start(itemIntent);
        String number = item.getString(R.string.common_jobNumberFormat, HistorySteps.number(server.server(), id));
        waitUntil(() -> shows(item.toolbarView, number));
        // The server sent a car as soon as the app asked after the booking.
        JsonObject driver = Json.objAt(state.bookings.get(id), "driver");
        assertEquals(Json.str(driver, "name"), text(item, R.id.driverInfoLayout_driverNameTextView));
        assertEquals(Json.str(driver, "carRegNumber"), text(item, R.id.driverInfoLayout_vehicleRegNumberTextView));
        assertEquals(item.getString(R.string.historyActivity_historyItem_driverOnWayStatus), text(item, R.id.historyDetailsFragment_statusTextView));

        // The driver is called through the phone's dialler.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Json.str(driver, "phone")));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.DialActivity";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        Intent called = clickAndWaitForStart(item, item.findViewById(R.id.driverInfoLayout_callDriverButton));
        assertEquals(Intent.ACTION_DIAL, called.getAction());
        assertEquals("tel:" + Json.str(driver, "phone"), called.getDataString());

        // Each time the app asks, the server moves the car on: the screen shows when it arrives,
        // then that it has come (the passenger may be on board by the next look).
        waitUntil(() -> item.arrivalTextView.isShown() && text(item, R.id.historyItemActivity_arrivalTextView).startsWith("Arriving in "));
        List<String> arrived = Arrays.asList(item.getString(R.string.historyActivity_historyItem_driverAtPickupStatus),
                item.getString(R.string.historyActivity_historyItem_passengerOnBoardStatus));
        waitUntil(() -> arrived.contains(text(item, R.id.historyDetailsFragment_statusTextView)));
        assertTrue(HistorySteps.status(server.server(), id) >= 5);

        // Dragged up, the panel shows the booking's details.
        item.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Standard", text(item, R.id.historyMoreDetailsFragment_serviceTextView));
        assertEquals("Cash", text(item, R.id.historyMoreDetailsFragment_paymentTextView));
        assertTrue(item.findViewById(R.id.historyMoreDetailsFragment_serviceTextView).isShown());
    }

    @Test
    public void bookingIsCancelledAtTheChargeShownAgainWhenItChanges() {
        ServerState state = server.server().getState();
        // The app looks for changes to the booking every second, and for the car only once.
        state.systemSettings.addProperty("jobDetailsRefreshPeriod", 1);
        state.systemSettings.addProperty("driverPositionRefreshPeriod", 600);
        ServerState.Customer customer = loggedInRetail(server, "Cas Cancel", "447700900631", "6363");
        String id = HistorySteps.book(server.server(), customer, null, "150 Shirley High Street", "60 Bitterne Road West");
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        waitUntil(() -> "1".equals(main.activeBookingsCountTextView.getText().toString()));
        HistoryItemActivity item = (HistoryItemActivity) start(clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_followYourDriverButton)));
        waitUntil(() -> actionButton(item, R.string.historyItemActivity_cancelAction) != null);
        double fare = fare(state, id);
        String halfFare = money(Math.max(5, fare * 0.5));

        // The charge is shown; the customer keeps the booking after all.
        Intent cancelIntent = clickAndWaitForStart(item, actionButton(item, R.string.historyItemActivity_cancelAction));
        assertEquals("HISTORY_ITEM_CANCEL_RIDE_FRAGMENT", cancelIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity cancel = start(cancelIntent);
        assertTrue(text(cancel, R.id.baseConfirmModalFragment_messageTextView),
                text(cancel, R.id.baseConfirmModalFragment_messageTextView).startsWith("Cancelling now costs " + halfFare + "."));
        cancel.findViewById(R.id.baseConfirmModalFragment_negativeButtonTextView).performClick();
        waitUntil(cancel::isFinishing);
        returnResult(cancel, item, cancelIntent);
        assertEquals(4, HistorySteps.status(server.server(), id));

        // Asked again, and meanwhile the car reaches the pickup: the higher charge is shown to confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cancelIntent = clickAndWaitForStart(item, actionButton(item, R.string.historyItemActivity_cancelAction));
        Activity again = start(cancelIntent);
        HistorySteps.advanceTo(server.server(), customer, id, 5);
        String threeQuarters = money(Math.max(5, fare * 0.75));
        again.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(() -> text(again, R.id.baseConfirmModalFragment_messageTextView).startsWith("Cancelling now costs " + threeQuarters + "."));
        assertEquals(5, HistorySteps.status(server.server(), id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(again::isFinishing);
        returnResult(again, item, cancelIntent);

        // The server has cancelled it and charges what was shown; the screen and the app's database follow.
        assertEquals(8, HistorySteps.status(server.server(), id));
        assertEquals(threeQuarters, Json.str(Json.objAt(Json.objAt(state.bookings.get(id), "price"), "gross"), "formattedValue"));
        waitUntil(() -> item.getString(R.string.historyActivity_historyItem_cancelledStatus)
                .equals(text(item, R.id.historyDetailsFragment_statusTextView)));
        assertEquals(BookingStatus.CANCELLED, HistorySteps.stored(id).status);
    }

    @Test
    public void prebookedBookingIsAmendedToAnotherDropOff() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Ama Amend", "447700900641", "6464");
        String id = HistorySteps.book(server.server(), customer, HistorySteps.inMinutes(240), ABOVE_BAR, BEDFORD_PLACE);
        String number = HistorySteps.number(server.server(), id);
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        waitUntil(() -> "1".equals(main.activeBookingsCountTextView.getText().toString()));
        HistoryItemActivity item = (HistoryItemActivity) start(clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_followYourDriverButton)));
        waitUntil(() -> actionButton(item, R.string.historyItemActivity_editAction) != null);

        // Edit opens the booking screen with the booking as it stands.
        Intent bookingIntent = clickAndWaitForStart(item, actionButton(item, R.string.historyItemActivity_editAction));
        assertEquals(BookingDetailsActivity.class.getName(), bookingIntent.getComponent().getClassName());
        bookingScreen = Robolectric.buildActivity(BookingDetailsActivity.class, bookingIntent).setup();
        BookingDetailsActivity booking = bookingScreen.get();
        waitUntilPriced(booking);
        assertEquals(Arrays.asList(ABOVE_BAR, BEDFORD_PLACE), BookingRouteSteps.stopCaptions(booking));
        String oldPrice = Json.str(Json.objAt(Json.objAt(state.bookings.get(id), "price"), "gross"), "formattedValue");
        assertEquals(oldPrice, booking.retainContext.job.price.gross.formattedValue);

        // The drop-off is tapped and another one found by name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        BookingRouteSteps.stopRow(booking, BEDFORD_PLACE).performClick();
        Activity search = start(waitForStart(booking));
        ((EditText) search.findViewById(R.id.addressSearchView_addressEditTextView)).setText("Portswood");
        waitUntil(() -> HistorySteps.row(search, PORTSWOOD_ROAD) != null);
        HistorySteps.row(search, PORTSWOOD_ROAD).performClick();
        backToBookingScreen(search, waitForStart(search));
        assertEquals(Arrays.asList(ABOVE_BAR, PORTSWOOD_ROAD), BookingRouteSteps.stopCaptions(booking));
        // The longer journey is priced again.
        waitUntil(() -> booking.retainContext.job.price != null && !oldPrice.equals(booking.retainContext.job.price.gross.formattedValue));
        waitUntilPriced(booking);
        String newPrice = booking.retainContext.job.price.gross.formattedValue;

        booking.findViewById(R.id.bookingDetailsActivity_confirmButton).performClick();
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        assertEquals(id, String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID")));

        // The server changed the booking itself: same id and number, the new drop-off.
        JsonObject stored = state.bookings.get(id);
        assertEquals(number, Json.str(stored, "number"));
        JsonArray stops = Json.arrAt(stored, "stops");
        assertEquals(PORTSWOOD_ROAD, Json.str(Json.objAt(stops.get(stops.size() - 1).getAsJsonObject(), "address"), "caption"));
        assertEquals(newPrice, Json.str(Json.objAt(Json.objAt(stored, "price"), "gross"), "formattedValue"));
        assertEquals(1, customer.bookingIds.size());

        // The main screen, brought back to the front, shows the amended booking and its confirmation.
        bookingScreen.pause().stop().destroy();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.runOnMainSync(() -> instrumentation.callActivityOnNewIntent(main, confirmed));
        Intent amendedIntent = waitForStart(main);
        assertEquals(BookingOperationType.AMEND, amendedIntent.getSerializableExtra("JOB_OPERATION_TYPE"));
        HistoryItemActivity amended = (HistoryItemActivity) start(amendedIntent);
        Intent success = waitForStart(amended);
        assertEquals("SUCCESS_CONFIRM_BOOKING_FRAGMENT", success.getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals(PORTSWOOD_ROAD, text(amended, R.id.historyDetailsFragment_dropoffTextView));
        assertEquals(newPrice, text(amended, R.id.historyDetailsFragment_priceTextView));
    }

    /**
     * The screen above the booking screen reopens it (CLEAR_TOP | SINGLE_TOP): the system closes
     * the one above and hands the intent to the booking screen, which pauses and resumes for it.
     */
    private void backToBookingScreen(Activity above, Intent intent) {
        assertEquals(BookingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        above.finish();
        bookingScreen.pause().newIntent(intent).resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitUntilPriced(BookingDetailsActivity booking) {
        waitUntil(() -> booking.retainContext.job.price != null && booking.retainContext.jobCalculationResult != null
                && booking.findViewById(R.id.bookingDetailsActivity_confirmButton).isEnabled());
    }

    private static double fare(ServerState state, String id) {
        return Json.num(Json.objAt(Json.objAt(state.bookings.get(id), "price"), "gross"), "value");
    }

    /** Pounds as the server writes them, to the penny, halves up. */
    private static String money(double pounds) {
        return "£" + BigDecimal.valueOf(pounds).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The action button of the booking screen with this label, or null. */
    private static View actionButton(HistoryItemActivity item, int label) {
        for (int i = 0; i < item.actionButtonLayout.getChildCount(); i++) {
            TextView text = item.actionButtonLayout.getChildAt(i).findViewById(R.id.historyActionButtonTextView);
            if (text != null && item.getString(label).equals(text.getText().toString())) {
                return item.actionButtonLayout.getChildAt(i);
            }
        }
        return null;
    }


    /** The row of the list whose view of this id shows the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView view = row.findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The pickups of the rows the list shows. */
    private static List<String> pickups(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView pickup = list.getChildAt(i).findViewById(R.id.viewHolder_pickupTextView);
            if (pickup != null && list.getChildAt(i).isShown()) {
                out.add(pickup.getText().toString());
            }
        }
        return out;
    }
}
