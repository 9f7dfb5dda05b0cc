package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.Json;
import stubserver.ServerState;

/** A complaint about a past journey, sent from the booking history. */
@RunWith(AppTestRunner.class)
public class ComplaintJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private static final String ABOVE_BAR = "12 Above Bar Street, Southampton SO14 7DX";


    @Test
    public void complaintAboutAPastJourneyIsSentFromHistory() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Cy Complainer", "447700900761", "7676");
        String id = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        MainActivity main = CustomerCareSteps.mainScreenThenJourneysEnd(server.server(), customer, id);
        HistoryListActivity history = CustomerCareSteps.history(main, ABOVE_BAR);

        Intent menuIntent = clickAndWaitForStart(history, HistorySteps.row(history, ABOVE_BAR).findViewById(R.id.viewHolder_moreActionsButton));
        Activity screen = start(menuIntent);
        BookingJobSteps.tapText(screen, "Feedback");
        waitUntil(() -> screen.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText) != null);
        assertEquals(ABOVE_BAR, BookingJobSteps.texts(screen.findViewById(R.id.bookingFeedbackModalFragment_pickupTextView)).get(0));

        // Sent empty, the complaint is refused on the spot.
        BookingJobSteps.idle(600);
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        BookingJobSteps.idle(600);
        assertTrue(screen.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText).isShown());
        assertNull(state.complaints.get(id));

        String complaint = "The driver went round the docks twice and the fare was higher than quoted.";
        ((EditText) screen.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText)).setText(complaint);
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> screen.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText) == null);

        List<JsonObject> stored = state.complaints.get(id);
        assertEquals(1, stored.size());
        assertEquals(complaint, Json.str(stored.get(0), "text"));
    }
}
