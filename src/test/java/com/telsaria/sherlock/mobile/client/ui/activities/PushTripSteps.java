package com.telsaria.sherlock.mobile.client.ui.activities;

import stubserver.BookingServer;
import stubserver.ServerState;

/**
 * The history steps' journeys (HistorySteps, kept to this package) for the push job tests: a
 * journey booked now through the stops named, moved on or finished by the server.
 */
public final class PushTripSteps {

    private PushTripSteps() {
    }

    public static String bookNow(BookingServer server, ServerState.Customer customer, String... stops) {
        return HistorySteps.book(server, customer, null, stops);
    }

    /** Moves the journey on to the status (4 on the way ... 7 done). */
    public static void advanceTo(BookingServer server, ServerState.Customer customer, String bookingId, int status) {
        HistorySteps.advanceTo(server, customer, bookingId, status);
    }

    public static String number(BookingServer server, String bookingId) {
        return HistorySteps.number(server, bookingId);
    }
}
