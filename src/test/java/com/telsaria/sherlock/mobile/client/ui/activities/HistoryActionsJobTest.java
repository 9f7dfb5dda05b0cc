package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.BookingServer;
import stubserver.Json;
import stubserver.ServerState;

/**
 * From the booking history, a past journey is booked again the other way round,
 * shared as a link, hidden, marked and unmarked as a favourite, and a delivery's proof (who
 * signed for it, and the signature) is shown.
 */
@RunWith(AppTestRunner.class)
public class HistoryActionsJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void returnTripIsBookedWithTheStopsReversed() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Rafe Return", "447700900651", "6565");
        String there = HistorySteps.book(server.server(), customer, null, "20 Portswood Road", "31 Highfield Lane", "3 Bedford Place");
        HistorySteps.finish(server.server(), customer, there);
        List<String> outward = captions(state.bookings.get(there));
        HistoryListActivity history = openHistory();
        waitUntil(() -> HistorySteps.row(history, outward.get(0)) != null);

        // More actions > Return: the booking screen opens with the stops the other way round.
        Intent menuIntent = moreActions(history, outward.get(0));
        Activity menu = start(menuIntent);
        menuItem(menu, R.string.historyItemActivity_returnAction).performClick();
        waitUntil(menu::isFinishing);
        returnResult(menu, history, menuIntent);
        Intent bookingIntent = waitForStart(history);
        assertEquals(BookingDetailsActivity.class.getName(), bookingIntent.getComponent().getClassName());
        BookingDetailsActivity booking = (BookingDetailsActivity) start(bookingIntent);
        List<String> back = new ArrayList<>(outward);
        Collections.reverse(back);
        waitUntil(() -> booking.retainContext.job.price != null && booking.findViewById(R.id.bookingDetailsActivity_confirmButton).isEnabled());
        assertEquals(back, BookingRouteSteps.stopCaptions(booking));

        // Confirmed, the server holds a new booking from the old drop-off back to the old pickup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        booking.findViewById(R.id.bookingDetailsActivity_confirmButton).performClick();
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        String returnId = String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID"));
        assertFalse(there.equals(returnId));
        assertEquals(Arrays.asList(there, returnId), customer.bookingIds);
        assertEquals(back, captions(state.bookings.get(returnId)));
        assertEquals(3, HistorySteps.status(server.server(), returnId));
    }

    @Test
    public void bookingIsSharedAsALinkThroughTheChooser() {
        ServerState.Customer customer = loggedInRetail(server, "Shay Share", "447700900661", "6666");
        String id = HistorySteps.book(server.server(), customer, null, "7 Oxford Street", "5 Ocean Way");
        HistorySteps.finish(server.server(), customer, id);
        String pickup = Json.str(HistorySteps.address(server.server(), "7 Oxford Street"), "caption");
        HistoryListActivity history = openHistory();
        waitUntil(() -> HistorySteps.row(history, pickup) != null);

        Intent chooser = clickAndWaitForStart(history, rowButton(HistorySteps.row(history, pickup), R.string.historyItemActivity_shareAction));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Booking " + HistorySteps.number(server.server(), id) + ": " + pickup + " to "));
        assertTrue(text, text.contains(" Follow it: " + server.server().getUrl() + BookingServer.PREFIX + "/track/"));
    }

    @Test
    public void hiddenBookingLeavesTheHistory() {
        ServerState.Customer customer = loggedInRetail(server, "Hal Hide", "447700900671", "6767");
        String kept = HistorySteps.book(server.server(), customer, null, "60 Bitterne Road West", "14 Canute Road");
        String hidden = HistorySteps.book(server.server(), customer, null, "150 Shirley High Street", "88 London Road");
        HistorySteps.finish(server.server(), customer, kept);
        HistorySteps.finish(server.server(), customer, hidden);
        String keptPickup = Json.str(HistorySteps.address(server.server(), "60 Bitterne Road West"), "caption");
        String hiddenPickup = Json.str(HistorySteps.address(server.server(), "150 Shirley High Street"), "caption");
        HistoryListActivity history = openHistory();
        waitUntil(() -> HistorySteps.row(history, keptPickup) != null && HistorySteps.row(history, hiddenPickup) != null);

        Intent menuIntent = moreActions(history, hiddenPickup);
        Activity menu = start(menuIntent);
        menuItem(menu, R.string.historyItemActivity_hideAction).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(menu.getString(R.string.historyActionMenuFragment_hideDialog_msg), text(menu, R.id.baseConfirmModalFragment_messageTextView));
        menu.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(menu::isFinishing);
        returnResult(menu, history, menuIntent);

        // The server no longer lists it, the app's database dropped it, the list shows the other.
        assertEquals(Collections.singletonList(hidden), customer.hiddenBookingIds);
        assertNull(HistorySteps.stored(hidden));
        waitUntil(() -> HistorySteps.row(history, hiddenPickup) == null);
        assertNotNull(HistorySteps.row(history, keptPickup));
        assertNotNull(HistorySteps.stored(kept));
    }

    @Test
    public void bookingIsMarkedAsFavouriteUnderANameAndUnmarked() {
        ServerState.Customer customer = loggedInRetail(server, "Fay Favourite", "447700900681", "6868");
        String id = HistorySteps.book(server.server(), customer, null, "45 High Street", "12 Above Bar Street");
        HistorySteps.finish(server.server(), customer, id);
        String pickup = Json.str(HistorySteps.address(server.server(), "45 High Street"), "caption");
        HistoryListActivity history = openHistory();
        waitUntil(() -> HistorySteps.row(history, pickup) != null);
        assertFalse(HistorySteps.stored(id).favourite);

        Intent menuIntent = moreActions(history, pickup);
        Activity menu = start(menuIntent);
        menuItem(menu, R.string.historyItemActivity_createFavouriteBookingAction).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No name is refused.
        menu.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(menu.getString(R.string.historyList_action_createFavorite_errorEmpty),
                String.valueOf(((TextInputLayout) menu.findViewById(R.id.createFavoriteBookingModalFragment_editLayout)).getError()));
        ((EditText) menu.findViewById(R.id.createFavoriteBookingModalFragment_favoriteEditText)).setText("Saturday market");
        menu.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(menu::isFinishing);
        returnResult(menu, history, menuIntent);

        assertTrue(HistorySteps.stored(id).favourite);
        assertEquals("Saturday market", HistorySteps.stored(id).favouriteName);
        waitUntil(() -> HistorySteps.row(history, pickup).findViewById(R.id.viewHolder_favouriteStarImageView).isShown());

        // Unmarked again: the menu offers to remove it, under its name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menuIntent = moreActions(history, pickup);
        Activity again = start(menuIntent);
        menuItem(again, R.string.historyItemActivity_removeFavouriteBookingAction).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Saturday market", text(again, R.id.baseConfirmModalFragment_titleTextView));
        again.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(again::isFinishing);
        returnResult(again, history, menuIntent);
        assertFalse(HistorySteps.stored(id).favourite);
        assertNull(HistorySteps.stored(id).favouriteName);
    }

    @Test
    public void deliveryShowsWhoSignedForEachStopAndTheirSignature() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Del Courier", "447700900691", "6969");
        String id = bookDelivery(customer, new String[]{"7 Oxford Street", "Del Courier"},
                new String[]{"3 Bedford Place", "Bea Bedford"}, new String[]{"31 Highfield Lane", "Hugo Highfield"});
        HistorySteps.finish(server.server(), customer, id);
        JsonArray stops = Json.arrAt(state.bookings.get(id), "stops");
        String pickup = Json.str(Json.objAt(stops.get(0).getAsJsonObject(), "address"), "caption");
        HistoryListActivity history = openHistory();
        waitUntil(() -> HistorySteps.row(history, pickup) != null);

        ((SwipeLayout) HistorySteps.row(history, pickup)).getSurfaceView().performClick();
        HistoryItemActivity item = (HistoryItemActivity) start(waitForStart(history));
        ViewGroup deliveries = item.findViewById(R.id.historyMoreDetailsFragment_deliveryStopsLayout);
        waitUntil(() -> deliveries.getChildCount() == 3);
        // The finished journey asks for a rating first; the customer leaves that for later.
        assertEquals(SurveyActivity.class.getName(), waitForStart(item).getComponent().getClassName());
        item.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(item.getString(R.string.historyMoreDetailsFragment_deliveryStatus_parcelTaken),
                ((TextView) deliveries.getChildAt(0).findViewById(R.id.historyDeliveryItem_statusTextView)).getText().toString());
        View second = deliveries.getChildAt(1);
        assertEquals(item.getString(R.string.historyMoreDetailsFragment_deliveryStatus_parcelDelivered),
                ((TextView) second.findViewById(R.id.historyDeliveryItem_statusTextView)).getText().toString());
        assertEquals("Bea Bedford", ((TextView) second.findViewById(R.id.historyDeliveryItem_nameTextView)).getText().toString());

        // The second stop's proof: who signed, and the signature the server took.
        Intent proofIntent = clickAndWaitForStart(item, second);
        assertEquals("DELIVERY_SIGNATURE_MODAL_FRAGMENT", proofIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity proof = start(proofIntent);
        ImageView signature = proof.findViewById(R.id.deliverySignatureModalFragment_signatureImageView);
        waitUntil(() -> signature.getDrawable() instanceof BitmapDrawable);
        assertEquals("Bea Bedford", text(proof, R.id.deliverySignatureModalFragment_nameTextView));
        assertEquals(proof.getString(R.string.historyMoreDetailsFragment_deliveryStatus_parcelDelivered),
                text(proof, R.id.deliverySignatureModalFragment_statusTextView));
        assertEquals(240, ((BitmapDrawable) signature.getDrawable()).getBitmap().getWidth());
        assertEquals(96, ((BitmapDrawable) signature.getDrawable()).getBitmap().getHeight());
    }

    /** A courier job through the stops (caption start, contact name), as the customer's client books it. */
    private String bookDelivery(ServerState.Customer customer, String[]... stops) {
        JsonArray list = new JsonArray();
        for (String[] stop : stops) {
            list.add(Json.obj("address", Json.copy(HistorySteps.address(server.server(), stop[0])), "order", list.size(),
                    "operationType", list.size() == 0 ? "P" : "D", "paymentAddress", list.size() == 0,
                    "contact", Json.obj("name", stop[1], "phone", "+4477009007" + (10 + list.size()))));
        }
        String courier = UUID.nameUUIDFromBytes("service:COURIER".getBytes(StandardCharsets.UTF_8)).toString();
        JsonObject reply = HistorySteps.post(server.server(), customer, "/booking/confirmJob", Json.obj("customerType", customer.type,
                "requestId", UUID.randomUUID().toString(), "service", Json.obj("id", courier), "paymentType", Json.obj("code", "CASH"),
                "asap", true, "numberOfPassengers", 1, "stops", list));
        assertEquals(String.valueOf(reply), "OK", Json.str(reply, "status"));
        return Json.str(reply, "jobId");
    }

    /**
     * The history list, from the main screen's toolbar. The main screen first offers the survey
     * of a finished journey, which the customer leaves for later.
     */
    private static HistoryListActivity openHistory() {
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        assertEquals(SurveyActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        Intent historyIntent = clickAndWaitForStart(main, main.toolbarView.findViewById(R.id.toolbar_rightButtonImageView));
        return (HistoryListActivity) start(historyIntent);
    }

    /** The row's More button: the booking's actions. */
    private static Intent moreActions(HistoryListActivity history, String pickup) {
        Intent menu = clickAndWaitForStart(history, HistorySteps.row(history, pickup).findViewById(R.id.viewHolder_moreActionsButton));
        assertEquals("HISTORY_ITEM_ACTIONS_FRAGMENT", menu.getStringExtra("FRAGMENT_CONTENT_TAG"));
        return menu;
    }

    private static View menuItem(Activity menu, int label) {
        View found = find(menu.getWindow().getDecorView(), R.id.menuModalItem_nameTextView, menu.getString(label));
        assertNotNull(menu.getString(label), found);
        return (View) found.getParent();
    }

    private static View rowButton(View row, int label) {
        View found = find(row, R.id.historyListItemActionButtonTextView, row.getContext().getString(label));
        assertNotNull(found);
        return (View) found.getParent().getParent();
    }

    /** The shown text view of this id and text under the view, or null. */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> captions(JsonObject booking) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Json.arrAt(booking, "stops").size(); i++) {
            out.add(Json.str(Json.objAt(Json.arrAt(booking, "stops").get(i).getAsJsonObject(), "address"), "caption"));
        }
        return out;
    }
}
