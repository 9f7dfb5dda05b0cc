package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;

import java.lang.reflect.Field;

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
     * has asked after the customer's bookings (their count shows) and has had the answer to its
     * check for unrated journeys, the server brings them to their end. So nothing asks for their
     * rating before the test does.
     */
    static MainActivity mainScreenThenJourneysEnd(BookingServer server, ServerState.Customer customer, String... ids) {
        locatedAt(50.9066, -1.40452);
        MainActivity main = (MainActivity) openFromLauncher();
        String count = String.valueOf(ids.length);
        waitUntil(() -> main.activeBookingsCountLayout.isShown() && count.equals(main.activeBookingsCountTextView.getText().toString()));
        BookingJobSteps.idle(1000);
        waitForUnratedCheck(main);
        for (String id : ids) {
            HistorySteps.finish(server, customer, id);
        }
        return main;
    }

    /**
     * Waits until the main screen's check for unrated journeys (task 120 of its history model,
     * sent together with the first request for the active bookings) has been answered and handled.
     */
    private static void waitForUnratedCheck(MainActivity main) {
        waitUntil(() -> main.isUnratedBookingRequested.get());
        JobHistoryModel model;
        try {
            Field field = MainActivity.class.getDeclaredField("jobHistoryModel");
            field.setAccessible(true);
            model = (JobHistoryModel) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A task still running is reported to an observer as it registers.
        boolean[] running = new boolean[1];
        boolean[] answered = new boolean[1];
        ActiveModel.Observer observer = new ActiveModel.Observer() {
            @Override
            public void onTaskStarted(int taskId) {
                running[0] |= taskId == 120;
            }

            @Override
            public void onTaskSucceeded(RestActionResult result, int taskId) {
                answered[0] |= taskId == 120;
            }

            @Override
            public void onTaskFailed(RestActionResult result, int taskId) {
                answered[0] |= taskId == 120;
            }
        };
        model.registerObserver(observer);
        try {
            waitUntil(() -> !running[0] || answered[0]);
        } finally {
            model.unregisterObserver(observer);
        }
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
