package com.telsaria.sherlock.mobile.client.services;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.HistorySteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistorySteps;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubserver.Json;
import stubserver.ServerState;

/**
 * The device's push token registered with the server, pushes delivered by Play
 * services shown as notifications and confirmed to the server, and a tapped notification opening
 * the screen it is about.
 */
@RunWith(AppTestRunner.class)
public class PushJobTest {

    /** What Play services delivers to the app's messaging service (FirebaseMessagingService). */
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    /** The main screen, held so that a notification's screen can hand it a new intent. */
    private ActivityController<MainActivity> heldMain;
    /** Every push handed to the service, so that each is delivered once. */
    private final List<ServerState.Push> delivered = new ArrayList<>();

    @After
    public void tearDown() {
        if (heldMain != null && !heldMain.get().isDestroyed()) {
            heldMain.pause().stop().destroy();
        }
    }

    @Test
    public void pushTokenIsRegisteredAtStartAndReplacedWhenPlayServicesRenewsIt() {
        ServerState.Customer customer = loggedInRetail(server, "Tove Token", "447700900771", "7707");
        assertNull(customer.pushToken);

        openMainScreen();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitUntil(() -> token.equals(pushToken(customer)));

        // Play services hands the app a new token: the server gets it in place of the old one.
        deliver(new Intent(NEW_TOKEN).putExtra("token", "renewed-" + token.substring(0, 12)));
        waitUntil(() -> ("renewed-" + token.substring(0, 12)).equals(pushToken(customer)));
    }

    @Test
    public void pushesOfEachTypeAreShownAndConfirmedToTheServer() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Pia Push", "447700900781", "7818");
        openMainScreen();
        waitUntil(() -> pushToken(customer) != null);

        // The server tells the device that a driver is on the way.
        String trip = HistorySteps.book(server.server(), customer, null, "12 Above Bar Street", "45 High Street");
        HistorySteps.advanceTo(server.server(), customer, trip, 4);
        String number = HistorySteps.number(server.server(), trip);
        JsonObject onTheWay = deliverStatusPush(state, trip, "DRIVER_ON_WAY");
        Notification shown = waitForNotification(Json.str(onTheWay, "pushMessageId"));
        assertEquals("Booking " + number, title(shown));
        assertEquals("Your driver is on the way", text(shown));
        assertNotNull(shown.contentIntent);
        waitUntil(() -> confirmed(state).contains(Json.str(onTheWay, "pushMessageId")));

        // The operator's bonus and referral messages, and the driver's chat message.
        String bonus = sendAndDeliver(state, customer, "BONUS_PROGRAM", "City Miles", "You have earned 50 bonus miles");
        String referral = sendAndDeliver(state, customer, "REFERRAL_CODE", null, "A friend joined with your code: a voucher is yours");
        String chat = sendAndDeliver(state, customer, "DRIVER_TO_CLIENT_CHAT", "Your driver", "I am at the main entrance");
        assertEquals("City Miles", title(waitForNotification(bonus)));
        assertEquals("You have earned 50 bonus miles", text(waitForNotification(bonus)));
        // Without a title the app's name heads it.
        assertEquals(getApplication().getString(R.string.app_name), title(waitForNotification(referral)));
        assertEquals("I am at the main entrance", text(waitForNotification(chat)));
        // A chat message is only shown: a tap does not open the app.
        assertNull(waitForNotification(chat).contentIntent);
        waitUntil(() -> confirmed(state).containsAll(List.of(bonus, referral, chat)));

        // A push of a type this app does not know is dropped: nothing shown, nothing confirmed.
        int count = notifications().getAllNotifications().size();
        String unknown = sendAndDeliver(state, customer, "DRIVER_RATING", null, "Rate your driver");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications().getNotification(unknown.hashCode()));
        assertEquals(count, notifications().getAllNotifications().size());
        assertFalse(confirmed(state).contains(unknown));
    }

    @Test
    public void tappedPushOpensTheScreenItIsAbout() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Noor Notice", "447700900791", "7919");
        // The app was opened once (which registered its token), then closed.
        openMainScreen();
        waitUntil(() -> pushToken(customer) != null);
        closeAll();

        // A journey booked on another device, whose driver is on the way. The app is closed and
        // has not seen the booking: the splash screen, which logs in, then opens the booking.
        String trip = HistorySteps.book(server.server(), customer, null, "7 Oxford Street", "5 Ocean Way");
        HistorySteps.advanceTo(server.server(), customer, trip, 4);
        Intent opened = tap(deliverStatusPush(state, trip, "DRIVER_ON_WAY"));
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("OPEN_HISTORY_ITEM_ACTIVITY", false));
        Intent mainIntent = waitForStart(start(opened));
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        heldMain = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = heldMain.get();
        Intent item = waitForStart(main);
        assertEquals(UUID.fromString(trip), item.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        String number = main.getString(R.string.common_jobNumberFormat, HistorySteps.number(server.server(), trip));
        lookAt(item, number);

        // With the app open and the booking seen, the next change opens the booking's screen.
        HistorySteps.advanceTo(server.server(), customer, trip, 5);
        opened = tap(deliverStatusPush(state, trip, "DRIVER_AT_PICKUP"));
        assertEquals(HistoryItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(UUID.fromString(trip), opened.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        assertEquals(CustomerType.RETAIL, opened.getSerializableExtra("CUSTOMER_TYPE"));
        lookAt(opened, number);

        // The journey is done: the main screen opens the survey.
        HistorySteps.advanceTo(server.server(), customer, trip, 7);
        opened = tap(deliverStatusPush(state, trip, "DONE"));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("OPEN_SURVEY_ACTIVITY", false));
        heldMain.newIntent(opened);
        Intent survey = waitForStart(main);
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(UUID.fromString(trip), survey.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        SurveyActivity rating = (SurveyActivity) start(survey);
        waitUntil(() -> rating.getSupportFragmentManager().findFragmentById(R.id.surveyActivity_fragmentContainer) != null);

        // A friend used the invitation code: the vouchers.
        opened = tap(send(state, customer, "REFERRAL_CODE", null, "A friend joined with your code: a voucher is yours"));
        assertEquals(ProfileDiscountListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(DiscountType.VOUCHER, opened.getSerializableExtra("DISCOUNT_TYPE"));
        Activity vouchers = start(opened);
        assertTrue(shows(vouchers.findViewById(R.id.toolbar), vouchers.getString(R.string.profileDiscountsActivity_vouchers)));

        // A bonus message: the main screen shows it.
        opened = tap(send(state, customer, "BONUS_PROGRAM", "City Miles", "You have earned 50 bonus miles"));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        heldMain.newIntent(opened);
        Activity message = start(waitForStart(main));
        assertEquals("You have earned 50 bonus miles",
                ((TextView) message.findViewById(R.id.messageModalFragment_messageTextView)).getText().toString());
    }

    /** The booking's screen, opened until it shows the booking's number, then left. */
    private static void lookAt(Intent historyItem, String number) {
        assertEquals(HistoryItemActivity.class.getName(), historyItem.getComponent().getClassName());
        ActivityController<HistoryItemActivity> item = Robolectric.buildActivity(HistoryItemActivity.class, historyItem).setup();
        waitUntil(() -> shows(item.get().findViewById(R.id.toolbar), number));
        // Left as the user leaves it: finished, so booking updates still on their way are dropped.
        item.get().finish();
        item.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- steps

    private void openMainScreen() {
        locatedAt(50.9066, -1.40452);
        Activity main = openFromLauncher();
        assertEquals(MainActivity.class, main.getClass());
    }

    /** Hands the intent to the app's messaging service as Play services would, and waits until it is handled. */
    private static void deliver(Intent intent) {
        intent.setClassName(getApplication(), ClientFcmMessageService.class.getName());
        ServiceController<ClientFcmMessageService> service = Robolectric.buildService(ClientFcmMessageService.class, intent)
                .create().startCommand(0, 1);
        waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** Delivers the pushes the server has sent to this device since the last time. */
    private void deliverNewPushes(ServerState state) {
        List<ServerState.Push> sent;
        synchronized (state) {
            sent = new ArrayList<>(state.pushes);
        }
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        for (ServerState.Push push : sent) {
            if (!delivered.contains(push) && push.token.equals(token)) {
                delivered.add(push);
                Intent intent = new Intent(MESSAGING_EVENT);
                for (Map.Entry<String, String> entry : push.data.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
                deliver(intent);
            }
        }
    }

    /** Delivers the server's new pushes and returns the payload of the status push of the booking. */
    private JsonObject deliverStatusPush(ServerState state, String bookingId, String messageType) {
        deliverNewPushes(state);
        for (ServerState.Push push : delivered) {
            JsonObject payload = Json.parse(push.data.get("payload"));
            if ("STATUS_CHANGED".equals(push.data.get("type")) && bookingId.equals(Json.str(payload, "jobId"))
                    && messageType.equals(Json.str(payload, "messageType"))) {
                return payload;
            }
        }
        throw new AssertionError("no " + messageType + " push for " + bookingId);
    }

    /** The operator (or the driver) sends a push through the server; returns its payload once delivered. */
    private JsonObject send(ServerState state, ServerState.Customer customer, String type, String title, String alert) {
        return send(state, customer, type, Json.obj("title", title, "alert", alert));
    }

    private JsonObject send(ServerState state, ServerState.Customer customer, String type, JsonObject payload) {
        synchronized (state) {
            assertNotNull(state.push(customer, type, payload));
        }
        deliverNewPushes(state);
        return payload;
    }

    private String sendAndDeliver(ServerState state, ServerState.Customer customer, String type, String title, String alert) {
        return Json.str(send(state, customer, type, title, alert), "pushMessageId");
    }

    /** The user taps the push's notification: the screen the notification screen opens. */
    private static Intent tap(JsonObject payload) {
        Notification notification = waitForNotification(Json.str(payload, "pushMessageId"));
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        Activity router = start(tapped);
        return waitForStart(router);
    }

    private static Notification waitForNotification(String pushMessageId) {
        waitUntil(() -> notifications().getNotification(pushMessageId.hashCode()) != null);
        return notifications().getNotification(pushMessageId.hashCode());
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @SuppressWarnings("unchecked")
    private static List<String> confirmed(ServerState state) {
        synchronized (state) {
            Object list = state.extra.get("confirmedPushMessages");
            return list == null ? List.of() : new ArrayList<>((List<String>) list);
        }
    }

    private String pushToken(ServerState.Customer customer) {
        synchronized (server.server().getState()) {
            return customer.pushToken;
        }
    }
}
