package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import stubserver.BookingServer;
import stubserver.Json;
import stubserver.ServerState;

/**
 * Journeys of the history jobs' customers, made as the customer's client makes them: a confirmed
 * job request posted to the booking server with the customer's token. The server then moves the
 * car on each time the client asks where the driver is.
 */
public final class HistorySteps {

    /** The server's Standard vehicle type (its ids come from the names). */
    static final String STANDARD = UUID.nameUUIDFromBytes("service:STANDARD".getBytes(StandardCharsets.UTF_8)).toString();

    private HistorySteps() {
    }

    /**
     * A Standard journey paid in cash through the stops named by the start of their captions,
     * for now (when is null) or pre-booked; returns the booking's id.
     */
    public static String book(BookingServer server, ServerState.Customer customer, Date when, String... stops) {
        JsonArray list = new JsonArray();
        for (String caption : stops) {
            list.add(Json.obj("address", Json.copy(address(server, caption)), "order", list.size()));
        }
        JsonObject request = Json.obj("customerType", customer.type, "requestId", UUID.randomUUID().toString(),
                "service", Json.obj("id", STANDARD), "paymentType", Json.obj("code", "CASH"),
                "asap", when == null, "numberOfPassengers", 1, "stops", list);
        if (when != null) {
            request.addProperty("date", Json.date(when));
        }
        JsonObject reply = post(server, customer, "/booking/confirmJob", request);
        assertEquals(String.valueOf(reply), "OK", Json.str(reply, "status"));
        return Json.str(reply, "jobId");
    }

    /** Asks where the driver is until the server has brought the journey to its end. */
    static void finish(BookingServer server, ServerState.Customer customer, String bookingId) {
        advanceTo(server, customer, bookingId, 7);
    }

    /** Asks where the driver is until the journey has reached the status (4 on the way ... 7 done). */
    public static void advanceTo(BookingServer server, ServerState.Customer customer, String bookingId, int status) {
        for (int i = 0; i < 100 && status(server, bookingId) < status; i++) {
            post(server, customer, "/booking/getDriverPosition", Json.obj("id", bookingId, "customerType", customer.type));
        }
        assertEquals(status, status(server, bookingId));
    }

    static int status(BookingServer server, String bookingId) {
        return Json.integer(server.getState().bookings.get(bookingId), "status");
    }

    public static String number(BookingServer server, String bookingId) {
        return Json.str(server.getState().bookings.get(bookingId), "number");
    }

    static JsonObject address(BookingServer server, String caption) {
        for (JsonObject address : server.getState().addresses.values()) {
            if (Json.str(address, "caption").startsWith(caption)) {
                return address;
            }
        }
        throw new AssertionError("no address " + caption);
    }

    static JsonObject post(BookingServer server, ServerState.Customer customer, String path, JsonObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + BookingServer.PREFIX + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("token", token(server, customer));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String token(BookingServer server, ServerState.Customer customer) {
        for (Map.Entry<String, ServerState.Customer> entry : server.getState().tokens.entrySet()) {
            if (entry.getValue() == customer) {
                return entry.getKey();
            }
        }
        throw new AssertionError("the customer is not logged in");
    }

    /** The booking as the app's database holds it, or null. */
    static BookingDetails stored(String bookingId) {
        try {
            DbManager db = MetaHelper.appMetaScope().getMetaProducer(DbManager.class).getInstance();
            Dao<BookingDetails, UUID> dao = db.getDao(BookingDetails.class);
            return dao.queryForId(UUID.fromString(bookingId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the screen's list that shows the text, or null. */
    static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.baseRecyclerFragment_list);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView view : BookingRouteSteps.textViews(list.getChildAt(i))) {
                if (view.getText().toString().equals(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Whether the view or one inside it is a shown text of this value. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Date inMinutes(int minutes) {
        return new Date(System.currentTimeMillis() / 60000 * 60000 + minutes * 60000L);
    }
}
