package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telsaria.sherlock.mobile.client.R;

import stubserver.BookingServer;
import stubserver.ServerState;

/**
 * Steps of the after-the-journey job tests (survey, lost property, complaints): journeys that end
 * while the app is open, and the booking history.
 */
final class CustomerCareSteps {

    private CustomerCareSteps() {
    }

    /**
     * From the launcher to the main screen while the customer's journeys are under way; once it
     * has asked after the customer's bookings (their count shows), the server brings them to
     * their end. So nothing asks for their rating before the test does.
     */
    static MainActivity mainScreenThenJourneysEnd(BookingServer server, ServerState.Customer customer, String... ids) {
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        String count = String.valueOf(ids.length);
        waitUntil(() -> main.activeBookingsCountLayout.isShown() && count.equals(main.activeBookingsCountTextView.getText().toString()));
        BookingJobSteps.idle(1000);
        for (String id : ids) {
            HistorySteps.finish(server, customer, id);
        }
        return main;
    }

    /** The main screen's history button: the booking history, once it lists the journey from the pickup. */
    static HistoryListActivity history(MainActivity main, String pickup) {
        Intent intent = clickAndWaitForStart(main, main.toolbarView.findViewById(R.id.toolbar_rightButtonImageView));
        assertEquals(HistoryListActivity.class.getName(), intent.getComponent().getClassName());
        HistoryListActivity history = (HistoryListActivity) start(intent);
        waitUntil(() -> HistorySteps.row(history, pickup) != null);
        return history;
    }
}
