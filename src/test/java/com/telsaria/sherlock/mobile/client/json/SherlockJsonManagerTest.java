package com.telsaria.sherlock.mobile.client.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsaria.china.FrameworkReset;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SherlockJsonManagerTest {

    private static final UUID BOOKING_ID = UUID.fromString("5f0c6a52-8d2e-4a57-9a43-0d1f9e6b7c11");
    private static final UUID SERVICE_ID = UUID.fromString("0b7e3c9a-1f44-4d2b-8e11-6a5c2d9f0e77");

    /** A history answer as the server sends it: numeric status id, dd/MM/yyyy HH:mm dates. */
    private static final String RESPONSE = "{\"status\":\"OK\",\"bookings\":[{"
            + "\"id\":\"" + BOOKING_ID + "\",\"customerType\":\"RETAIL\",\"number\":\"B-100\","
            + "\"status\":7,\"date\":\"05/03/2031 14:30\",\"version\":3,"
            + "\"routeInfo\":{\"waitAndReturn\":true},"
            + "\"service\":{\"id\":\"" + SERVICE_ID + "\",\"caption\":\"Saloon\",\"customerType\":\"RETAIL\","
            + "\"vehicleModelType\":{\"code\":\"SALOON\",\"name\":\"Saloon car\"}},"
            + "\"price\":{\"net\":{\"value\":10.00},\"taxTotal\":{\"value\":2.00},"
            + "\"gross\":{\"value\":12.00,\"currency\":\"GBP\"},\"discount\":{\"value\":0}},"
            + "\"stops\":[{\"address\":{\"caption\":\"1 High St\",\"latitude\":51.5,\"longitude\":-0.1}},"
            + "{\"address\":{\"caption\":\"Airport\",\"latitude\":51.47,\"longitude\":-0.45}}]}]}";

    @After
    public void tearDown() throws Exception {
        FrameworkReset.reset();
    }

    /** The manager the converter of ClientRestManager uses: the client scope's one. */
    private static SherlockJsonManager json() {
        return MetaHelper.appMetaScope().getMetaProducer(SherlockJsonManager.class).getInstance();
    }

    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(text);
    }

    @Test
    public void bookingResponseReadsDatesUuidsAndStatusIdsAndWritesThemBackEqual() throws Exception {
        SherlockJsonManager json = json();
        DetailedBookingsResponse response = json.deserialize(RESPONSE, DetailedBookingsResponse.class);

        assertEquals(ResponseStatus.OK, response.status);
        BookingDetails booking = response.bookings.get(0);
        assertEquals(BOOKING_ID, booking.id);
        assertEquals(CustomerType.RETAIL, booking.customerType);
        assertEquals(BookingStatus.DONE, booking.status);
        assertEquals(date("05/03/2031 14:30"), booking.date);
        assertEquals(0, new BigDecimal("12.00").compareTo(booking.price.gross.value));
        // The booking deserializer orders the stops and links them to their booking.
        Stop second = booking.getStops().get(1);
        assertEquals(Integer.valueOf(1), second.order);
        assertSame(booking, second.bookingDetails);

        String written = json.serialize(booking);
        JsonObject tree = JsonParser.parseString(written).getAsJsonObject();
        assertEquals(7, tree.get("status").getAsInt());
        assertEquals("05/03/2031 14:30", tree.get("date").getAsString());

        BookingDetails again = json.deserialize(written, BookingDetails.class);
        assertEquals(booking.id, again.id);
        assertEquals(booking.status, again.status);
        assertEquals(booking.date, again.date);
        assertEquals("Airport", again.getStops().get(1).address.caption);
        assertEquals(booking.service, again.service);
    }

    @Test
    public void serviceAdapterKeepsTheServerIdOnTheWireAndALocalIdInTheApp() {
        SherlockJsonManager json = json();
        JobService service = json.deserialize(RESPONSE, DetailedBookingsResponse.class).bookings.get(0).service;

        assertEquals(SERVICE_ID, service.serverEntityId);
        assertNotEquals(SERVICE_ID, service.id);
        assertEquals("SALOON", service.vehicleModelType);

        UUID localId = service.id;
        JsonObject written = JsonParser.parseString(json.serialize(service)).getAsJsonObject();
        assertEquals(SERVICE_ID.toString(), written.get("id").getAsString());
        assertFalse(written.has("serverEntityId"));
        assertEquals(localId, service.id);
    }
}
