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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.willy.ratingbar.ScaleRatingBar;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.ServerState;

/**
 * Rating a finished journey with its questionnaire, the unrated journeys put to the
 * customer in turn, a tip for the driver, and the app's own rating on the Play Store.
 */
@RunWith(AppTestRunner.class)
public class SurveyJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private static final String ABOVE_BAR = "12 Above Bar Street, Southampton SO14 7DX";

    /** The main screen, held where a screen above it hands it a new intent. */
    private ActivityController<MainActivity> heldMain;

    /** The survey screen, held where the system builds it again. */
    private ActivityController<SurveyActivity> heldSurvey;

    @After
    public void tearDown() {
        if (heldMain != null && !heldMain.get().isDestroyed()) {
            heldMain.pause().stop().destroy();
        }
        if (heldSurvey != null && !heldSurvey.get().isDestroyed()) {
            heldSurvey.pause().stop().destroy();
        }
    }

    @Test
    public void finishedJourneyIsRatedFromHistoryWithItsQuestionnaire() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Rita Rating", "447700900701", "7070");
        String id = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        MainActivity main = CustomerCareSteps.mainScreenThenJourneysEnd(server.server(), customer, id);

        HistoryListActivity history = CustomerCareSteps.history(main, ABOVE_BAR);
        // The journey's row offers to rate it (swiped aside, its buttons are under it).
        Intent surveyIntent = clickAndWaitForStart(history, rowAction(HistorySteps.row(history, ABOVE_BAR), "Rate"));
        assertEquals(SurveyActivity.class.getName(), surveyIntent.getComponent().getClassName());
        SurveyActivity survey = (SurveyActivity) start(surveyIntent);
        waitUntil(() -> survey.findViewById(R.id.surveyModalFragment_positiveButton) != null);
        assertEquals(Json.str(Json.objAt(state.bookings.get(id), "driver"), "name"),
                text(survey, R.id.surveyModalFragment_driverNameTextView));

        // No stars: the survey stays and nothing is sent.
        View submit = survey.findViewById(R.id.surveyModalFragment_positiveButton);
        idle(600);
        submit.performClick();
        idle(600);
        assertTrue(submit.isShown());
        assertNull(Json.get(state.surveys.get(id), "confirmed"));

        // Four stars, then the questions one by one.
        ((ScaleRatingBar) survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar)).setRating(4);
        submit.performClick();
        waitUntil(() -> question(survey).equals("Was the driver on time?"));
        survey.findViewById(R.id.baseQuestionModalFragment_positiveButtonTextView).performClick();
        waitUntil(() -> question(survey).equals("Was the car clean?"));
        idle(600);
        survey.findViewById(R.id.baseQuestionModalFragment_negativeButtonTextView).performClick();
        waitUntil(() -> question(survey).equals("How was the driving?"));
        RadioGroup driving = survey.findViewById(R.id.baseQuestionModalFragment_enumQuestionRadioGroup);
        for (int i = 0; i < driving.getChildCount(); i++) {
            if ("Smooth".equals(((RadioButton) driving.getChildAt(i)).getText().toString())) {
                ((RadioButton) driving.getChildAt(i)).setChecked(true);
            }
        }
        idle(600);
        survey.findViewById(R.id.baseQuestionModalFragment_nextButton).performClick();
        waitUntil(() -> question(survey).equals("Anything else you would like to tell us?"));
        ((TextView) survey.findViewById(R.id.baseQuestionModalFragment_stringQuestionEditText)).setText("Lovely quiet car");
        idle(600);
        survey.findViewById(R.id.baseQuestionModalFragment_nextButton).performClick();
        waitUntil(survey::isFinishing);

        // The server holds the stars and the answers; the app's database the stars.
        assertEquals(Integer.valueOf(4), Json.integer(state.bookings.get(id), "rate"));
        Map<String, String> answers = new HashMap<>();
        for (JsonElement answer : Json.arrAt(state.surveys.get(id), "answers")) {
            answers.put(Json.str(answer.getAsJsonObject(), "questionCode"), Json.str(answer.getAsJsonObject(), "text"));
        }
        assertEquals("yes", answers.get("ON_TIME"));
        assertEquals("false", answers.get("CLEAN_CAR"));
        assertEquals("Smooth", answers.get("DRIVING"));
        assertEquals("Lovely quiet car", answers.get("COMMENT"));
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        assertEquals(Integer.valueOf(4), HistorySteps.stored(id).rate);
    }

    @Test
    public void unratedJourneysArePutToTheCustomerInTurnAndSkippedWithTheCross() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Una Unrated", "447700900711", "7171");
        String first = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        String second = HistorySteps.book(server.server(), customer, null, "3 Bedford Place", "88 London Road");
        HistorySteps.finish(server.server(), customer, first);
        HistorySteps.finish(server.server(), customer, second);
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();

        // The main screen puts one unrated journey to the customer, who closes it with the cross.
        Intent surveyIntent = waitForStart(main);
        assertEquals(SurveyActivity.class.getName(), surveyIntent.getComponent().getClassName());
        String shown = String.valueOf(surveyIntent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        String other = shown.equals(first) ? second : first;
        SurveyActivity survey = (SurveyActivity) start(surveyIntent);
        closeWithCross(survey);
        assertTrue(Json.bool(state.bookings.get(shown), "rateSkipped"));
        assertNull(Json.get(state.bookings.get(shown), "rate"));
        assertEquals(Boolean.TRUE, HistorySteps.stored(shown).rateSkipped);

        // Back on the main screen, the other one comes next; skipped too, none is left to ask.
        returnResult(survey, main, surveyIntent);
        Intent nextIntent = waitForStart(main);
        assertEquals(SurveyActivity.class.getName(), nextIntent.getComponent().getClassName());
        assertEquals(other, String.valueOf(nextIntent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID")));
        SurveyActivity next = (SurveyActivity) start(nextIntent);
        closeWithCross(next);
        assertTrue(Json.bool(state.bookings.get(other), "rateSkipped"));
        returnResult(next, main, nextIntent);
        idle(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The phone turned while a journey's survey shows: the survey comes back with its map. */
    @Test
    public void surveyTurnedWithThePhoneShowsTheJourneysMapAgain() {
        ServerState.Customer customer = loggedInRetail(server, "Tess Turner", "447700900741", "7474");
        String id = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        HistorySteps.finish(server.server(), customer, id);
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        heldSurvey = Robolectric.buildActivity(SurveyActivity.class, waitForStart(main)).setup();
        waitUntil(() -> mapShown(heldSurvey.get()));

        // No map of the journey is stored on the device, so the survey draws it again.
        heldSurvey.recreate();
        SurveyActivity survey = heldSurvey.get();
        waitUntil(() -> mapShown(survey));
        closeWithCross(survey);
        assertTrue(Json.bool(server.server().getState().bookings.get(id), "rateSkipped"));
    }

    @Test
    public void driverIsTippedFromTheSurveyOfACardPaidJourney() {
        ServerState state = server.server().getState();
        // The card payments of the journey and the tip go through.
        state.paymentsApproved = true;
        ServerState.Customer customer = loggedInRetail(server, "Tom Tipper", "447700900721", "7272");
        String id = bookPaidByCard(customer, ABOVE_BAR, "88 London Road");
        HistorySteps.finish(server.server(), customer, id);
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        SurveyActivity survey = (SurveyActivity) start(waitForStart(main));
        waitUntil(() -> survey.findViewById(R.id.surveyModalFragment_tipButton) != null
                && survey.findViewById(R.id.surveyModalFragment_tipButton).isShown());

        // The tips offered follow the fare; the customer picks the middle one and goes back.
        idle(600);
        survey.findViewById(R.id.surveyModalFragment_tipButton).performClick();
        waitUntil(() -> HistorySteps.row(survey, "No tip") != null);
        String tip = tips(survey)[1];
        HistorySteps.row(survey, tip).performClick();
        idle(600);
        survey.findViewById(R.id.tipsModalFragment_toolbarView).findViewById(R.id.toolbar_leftButtonImageView).performClick();
        waitUntil(() -> survey.findViewById(R.id.surveyModalFragment_tipButton) != null
                && tip.equals(text(survey, R.id.surveyModalFragment_tipButton)));

        ((ScaleRatingBar) survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar)).setRating(5);
        idle(600);
        survey.findViewById(R.id.surveyModalFragment_positiveButton).performClick();
        waitUntil(() -> question(survey).equals("Was the driver on time?"));
        for (int i = 0; i < 4; i++) {
            idle(600);
            survey.findViewById(R.id.baseQuestionModalFragment_nextButton).performClick();
        }
        waitUntil(survey::isFinishing);

        // The server holds the tip with the journey, and its five stars.
        assertEquals(tip, Json.str(Json.objAt(state.bookings.get(id), "tips"), "formattedValue"));
        assertEquals(Integer.valueOf(5), Json.integer(state.bookings.get(id), "rate"));
    }

    @Test
    public void tenthBookingOffersToRateTheAppOnThePlayStore() {
        ServerState state = server.server().getState();
        // The operator has the app ask for ratings.
        state.systemSettings.addProperty("inAppRating", true);
        loggedInRetail(server, "Ada Appfan", "447700900731", "7373");
        // Nine bookings were counted on this device before, as the app counts them.
        prefs().edit().putInt("IN_APP_RATING_BOOKING_COUNT", 9).apply();
        locatedAt(BookingSteps.ABOVE_BAR[0], BookingSteps.ABOVE_BAR[1]);
        heldMain = mainScreenHeldFromLauncher();
        MainActivity main = heldMain.get();
        BookingSteps.waitForPickup(main);

        // The tenth booking is confirmed; the main screen comes back to the front and shows it.
        BookingDetailsActivity details = BookingSteps.bookingDetailsTo(main, "London Road", "88 London Road");
        Intent confirmed = BookingSteps.confirm(details);
        details.finish();
        heldMain.pause().newIntent(confirmed).resume();
        HistoryItemActivity item = (HistoryItemActivity) start(waitForStart(main));
        Intent successIntent = waitForStart(item);
        assertEquals("SUCCESS_CONFIRM_BOOKING_FRAGMENT", successIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals(10, prefs().getInt("IN_APP_RATING_BOOKING_COUNT", 0));
        Activity success = start(successIntent);
        success.findViewById(R.id.successConfirmBookingModalFragment_positiveButton).performClick();
        waitUntil(success::isFinishing);
        returnResult(success, item, successIntent);

        // The app asks for its rating; "Rate" hands over to the Play Store.
        Intent ratingIntent = waitForStart(item);
        assertEquals("APPLICATION_RATING_FRAGMENT", ratingIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity rating = start(ratingIntent);
        Intent store = clickAndWaitForStart(rating, rating.findViewById(R.id.applicationRatingModalFragment_rateButton));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + rating.getPackageName(), store.getDataString());
        assertTrue(prefs().getBoolean("APP_RATED", false));
        assertTrue(rating.isFinishing());
    }

    /**
     * Taps the cross of the survey panel on a slow network: the server answers the skip only
     * once the panel has gone and the screen has closed, handing back what it had set by then.
     * Then waits until the closed screen has handled that answer (it drops the survey it held).
     */
    private void closeWithCross(SurveyActivity survey) {
        waitUntil(() -> survey.findViewById(R.id.surveyModalFragment_toolbarView) != null);
        idle(600);
        synchronized (server.server().getState()) {
            survey.findViewById(R.id.surveyModalFragment_toolbarView).findViewById(R.id.toolbar_leftButtonImageView).performClick();
            waitUntil(survey::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
            BookingDetails handedBack = (BookingDetails) shadowOf(survey).getResultIntent().getSerializableExtra("BOOKING_HISTORY_ITEM");
            assertEquals(survey.getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM_ID"), handedBack.id);
        }
        StorageBean storage = MetaHelper.appMetaScope().getMetaProducer(StorageBean.class).getInstance();
        waitUntil(() -> storage.get("SURVEY_CONTEXT") == null);
    }

    /** The tips the survey's tip list offers, in order. */
    private static String[] tips(Activity survey) {
        RecyclerView list = survey.findViewById(R.id.baseRecyclerFragment_list);
        String[] tips = new String[list.getChildCount() - 1];
        for (int i = 0; i < tips.length; i++) {
            tips[i] = ((TextView) list.getChildAt(i).findViewById(R.id.viewHolder_textView)).getText().toString();
        }
        return tips;
    }

    /**
     * A journey for now between the stops named by the start of their captions, paid by card
     * as the customer's client books it (the card's payment session given).
     */
    private String bookPaidByCard(ServerState.Customer customer, String... stops) {
        JsonArray list = new JsonArray();
        for (String caption : stops) {
            list.add(Json.obj("address", Json.copy(HistorySteps.address(server.server(), caption)), "order", list.size()));
        }
        JsonObject request = Json.obj("customerType", customer.type, "requestId", UUID.randomUUID().toString(),
                "service", Json.obj("id", HistorySteps.STANDARD), "paymentType", Json.obj("code", "CREDIT_CARD"),
                "creditCard", Json.obj("sessionId", "session-" + customer.phone), "asap", true,
                "numberOfPassengers", 1, "stops", list);
        JsonObject reply = HistorySteps.post(server.server(), customer, "/booking/confirmJob", request);
        assertEquals(String.valueOf(reply), "OK", Json.str(reply, "status"));
        return Json.str(reply, "jobId");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }


    private static boolean mapShown(Activity survey) {
        View map = survey.findViewById(R.id.surveyModalFragment_mapImageView);
        return map != null && map.isShown();
    }

    private static String question(Activity survey) {
        TextView question = survey.findViewById(R.id.baseQuestionModalFragment_questionTextView);
        return question == null || !question.isShown() ? "" : question.getText().toString();
    }

    /** The action button of the history row with this label. */
    private static View rowAction(View row, String label) {
        ViewGroup actions = row.findViewById(R.id.viewHolder_actionButtonLayout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView text = actions.getChildAt(i).findViewById(R.id.historyListItemActionButtonTextView);
            if (label.equals(text.getText().toString())) {
                return actions.getChildAt(i);
            }
        }
        throw new AssertionError("no action " + label);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
