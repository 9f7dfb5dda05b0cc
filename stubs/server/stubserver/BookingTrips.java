package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bookings of the stand-in booking server and how they go on: a booked job gets a driver when its
 * pickup is near (at once for "as soon as possible"); each time the app asks where the driver is,
 * the car moves one step along its way to the pickup and then along the route through the stops,
 * and the status follows (driver on the way, at pickup, passenger on board, done).
 */
final class BookingTrips {

    static final int BOOKED = 3, DRIVER_ON_WAY = 4, DRIVER_AT_PICKUP = 5, PASSENGER_ON_BOARD = 6, DONE = 7, CANCELLED = 8;
    /** A pre-booked job gets its driver this long before the pickup. */
    private static final long DISPATCH_BEFORE = 20 * 60 * 1000L;
    private static final String TRIPS = "booking.trips";

    /** What the server keeps about a booking beside its JSON. */
    static final class Trip {
        final String id;
        final ServerState.Customer owner;
        String requestId;
        Date pickupTime;
        long journeySeconds;
        /** Where the car goes: to the pickup, then through the stops; the index in trip of each stop. */
        List<double[]> approach = new ArrayList<>();
        List<double[]> trip = new ArrayList<>();
        final List<Integer> stopAt = new ArrayList<>();
        final List<String> stopIds = new ArrayList<>();
        BookingFleet.Car car;
        int step;
        String passedStop;
        final List<double[]> trail = new ArrayList<>();
        final List<Long> trailTimes = new ArrayList<>();
        /** The cancellation charge last quoted to the app, if any. */
        Double quotedCharge;
        Date updated = new Date();
        String shareToken;
        JsonObject tips;

        Trip(String id, ServerState.Customer owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private BookingTrips() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Trip> trips(ServerState s) {
        return (Map<String, Trip>) s.extra.computeIfAbsent(TRIPS, k -> new LinkedHashMap<String, Trip>());
    }

    static Trip trip(ServerState s, String bookingId) {
        return bookingId == null ? null : trips(s).get(bookingId);
    }

    static int status(JsonObject b) {
        Integer st = Json.integer(b, "status");
        return st == null ? BOOKED : st;
    }

    static boolean finished(JsonObject b) {
        int st = status(b);
        return st == DONE || st == CANCELLED;
    }

    /** The booking of this id if one of the customers owns it, brought up to date; else null. */
    static JsonObject owned(ServerState s, List<ServerState.Customer> customers, String id) {
        JsonObject b = id == null ? null : s.bookings.get(id);
        if (b == null || !customers.contains(s.bookingOwners.get(id))) return null;
        refresh(s, b, new Date());
        return b;
    }

    /** Sets a new status, bumps the version and the cancel/amend flags. */
    static void setStatus(ServerState s, JsonObject b, int status) {
        b.addProperty("status", status);
        touch(s, b);
    }

    /** Marks a change the app must reload: the version goes up. */
    static void touch(ServerState s, JsonObject b) {
        int st = status(b);
        b.addProperty("version", Json.integer(b, "version") == null ? 1 : Json.integer(b, "version") + 1);
        b.addProperty("cancellable", st <= DRIVER_AT_PICKUP);
        b.addProperty("amendable", st == BOOKED);
        Trip t = trip(s, Json.str(b, "id"));
        if (t != null) t.updated = new Date();
    }

    /**
     * Stores a new booking (or replaces an amended one) made from a confirmed job request. The
     * stops get ids, the service and payment type are the server's own, the price the one quoted.
     */
    static JsonObject store(ServerState s, ServerState.Customer c, JsonObject request, BookingCatalog.Tariff tariff,
                            BookingPricing.Quote quote, Date pickupTime, boolean asap, String replaceId) {
        JsonObject old = replaceId == null ? null : s.bookings.get(replaceId);
        String id = old != null ? replaceId : Json.newId();
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("number", old != null ? Json.str(old, "number") : String.valueOf(s.nextNumber()));
        b.addProperty("customerType", c.type);
        b.addProperty("status", BOOKED);
        b.addProperty("version", old != null ? Json.integer(old, "version") : 0);
        Json.put(b, "date", pickupTime);
        b.addProperty("asap", asap);
        Json.put(b, "notes", Json.str(request, "notes"));
        if (c.account != null) b.addProperty("account", c.account.name);
        for (String k : new String[]{"numberOfPassengers", "smallBagsNumber", "bigBagsNumber"}) {
            Json.put(b, k, Json.integer(request, k));
        }
        b.addProperty("shareable", true);
        b.addProperty("favourite", false);
        b.add("flags", new JsonArray());
        b.add("service", BookingCatalog.service(s, tariff, c.type, null, true));
        JsonObject paymentType = Json.objAt(request, "paymentType");
        String code = paymentType == null ? null : Json.str(paymentType, "code");
        b.add("paymentType", BookingCatalog.paymentType(code == null ? "CASH" : code, c.type));
        JsonObject card = PaymentHandlers.cardOf(c, Json.objAt(request, "creditCard"));
        if ("CREDIT_CARD".equals(code) && card != null) b.add("creditCard", card);
        JsonObject payPal = Json.objAt(request, "payPalAccount");
        if ("PAY_PAL".equals(code) && payPal != null) b.add("payPalAccount", payPal);
        JsonObject contact = Json.objAt(request, "contact");
        if (contact == null) contact = Json.obj("name", c.name, "phone", c.phone, "email", c.email);
        contact = Json.copy(contact);
        contact.addProperty("customerType", c.type);
        b.add("contact", contact);
        b.add("passengers", listOrEmpty(request, "passengers"));
        b.add("instructions", listOrEmpty(request, "instructions"));
        b.add("references", listOrEmpty(request, "references"));
        JsonArray stops = new JsonArray();
        Trip t = new Trip(id, c);
        for (JsonElement e : listOrEmpty(request, "stops")) {
            JsonObject stop = Json.copy(e.getAsJsonObject());
            stop.addProperty("id", Json.newId());
            if (!stop.has("operationType")) stop.addProperty("operationType", stops.size() == 0 ? "P" : "D");
            stops.add(stop);
            if (BookingGeo.stopPoint(stop) != null) t.stopIds.add(Json.str(stop, "id"));
        }
        b.add("stops", stops);
        // The customer's recent addresses are the ones used in bookings.
        for (int i = 0; i < stops.size(); i++) {
            JsonObject address = Json.objAt(stops.get(i).getAsJsonObject(), "address");
            if (address != null) AddressHandlers.addRecent(c, s, address, i == 0 ? "P" : i == stops.size() - 1 ? "D" : "I");
        }
        JsonObject routeInfo = Json.objAt(request, "routeInfo");
        b.add("routeInfo", routeInfo == null ? Json.obj("waitAndReturn", false, "destinationUnknown", false, "asDirected", false)
                : Json.copy(routeInfo));
        b.add("price", quote.price());
        for (String k : new String[]{"loyaltyCard", "voucher"}) {
            if (Json.objAt(request, k) != null) b.add(k, Json.copy(Json.objAt(request, k)));
        }
        JsonObject promo = PaymentDiscounts.promoCode(Json.str(request, "promoCode"));
        if (promo != null && quote.discounts.names.contains("Promo code " + Json.str(promo, "number"))) b.add("promoCode", promo);
        if (b.has("voucher")) PaymentDiscounts.redeem(s, c, Json.objAt(b, "voucher"));

        t.requestId = Json.str(request, "requestId");
        t.pickupTime = pickupTime;
        t.journeySeconds = quote.seconds;
        t.shareToken = Long.toString(Math.abs((id + "share").hashCode()), 36) + Long.toString(s.nextNumber(), 36);
        List<double[]> points = BookingGeo.stopPoints(stops);
        for (int i = 0; i < points.size(); i++) {
            List<double[]> leg = i == 0 ? points.subList(0, 1) : sample(BookingGeo.route(points.subList(i - 1, i + 1)));
            t.trip.addAll(i == 0 ? leg : leg.subList(1, leg.size()));
            t.stopAt.add(t.trip.size() - 1);
        }
        trips(s).put(id, t);
        s.bookings.put(id, b);
        s.bookingOwners.put(id, c);
        if (!c.bookingIds.contains(id)) c.bookingIds.add(id);
        touch(s, b);
        return b;
    }

    private static JsonArray listOrEmpty(JsonObject o, String key) {
        JsonArray a = Json.arrAt(o, key);
        return a == null ? new JsonArray() : a.deepCopy();
    }

    /** The path cut into 2 to 8 equal steps (one per 400 m), as the points between them. */
    static List<double[]> sample(List<double[]> path) {
        double total = BookingGeo.length(path);
        int n = (int) Math.max(2, Math.min(8, Math.round(total / 400)));
        List<double[]> out = new ArrayList<>();
        out.add(path.get(0));
        double walked = 0;
        int k = 1;
        for (int i = 1; i < path.size() && k < n; i++) {
            double seg = BookingGeo.distance(path.get(i - 1), path.get(i));
            while (k < n && walked + seg >= total * k / n) {
                double f = seg == 0 ? 0 : (total * k / n - walked) / seg;
                double[] a = path.get(i - 1), b = path.get(i);
                out.add(new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f});
                k++;
            }
            walked += seg;
        }
        out.add(path.get(path.size() - 1));
        return out;
    }

    /**
     * Brings the booking to the present: a job whose pickup is near gets its driver, and one
     * whose journey should long be over is done.
     */
    static void refresh(ServerState s, JsonObject b, Date now) {
        Trip t = trip(s, Json.str(b, "id"));
        if (t == null || finished(b)) return;
        if (status(b) == BOOKED && t.car == null
                && (Json.bool(b, "asap") || t.pickupTime.getTime() - now.getTime() <= DISPATCH_BEFORE)) {
            assignDriver(s, b, t, null, now);
        }
        if (now.getTime() > t.pickupTime.getTime() + t.journeySeconds * 1000 + 2 * 60 * 60 * 1000L) {
            if (!t.trip.isEmpty()) move(b, t, t.trip.get(t.trip.size() - 1), now);
            complete(s, b, t);
        }
    }

    /** Gives the job the nearest free car of its type (or the given one) and sends it to the pickup. */
    static void assignDriver(ServerState s, JsonObject b, Trip t, BookingFleet.Car car, Date now) {
        double[] pickup = t.trip.isEmpty() ? null : t.trip.get(0);
        if (pickup == null) return;
        BookingCatalog.Tariff tariff = BookingCatalog.tariff(Json.str(Json.objAt(b, "service"), "id"));
        if (car == null && tariff != null) car = BookingFleet.nearest(s, tariff, pickup, now);
        if (car == null) car = BookingFleet.nearest(s, BookingCatalog.tariffByCode("PARTNER"), pickup, now);
        if (car == null) {
            car = new BookingFleet.Car("spare:" + t.id, tariff != null ? tariff : BookingCatalog.TARIFFS.get(0),
                    BookingGeo.offset(pickup, 1500, BookingGeo.unit(t.id) * 360), 0, now);
        }
        t.car = car;
        t.approach = sample(BookingGeo.route(java.util.Arrays.asList(car.position, pickup)));
        t.step = 0;
        move(b, t, car.position, now);
        setStatus(s, b, DRIVER_ON_WAY);
    }

    private static void move(JsonObject b, Trip t, double[] p, Date now) {
        t.trail.add(p);
        t.trailTimes.add(now.getTime());
        while (t.trail.size() > 5) {
            t.trail.remove(0);
            t.trailTimes.remove(0);
        }
        if (t.car != null) b.add("driver", t.car.json(p));
    }

    /**
     * One step of the driver: along the way to the pickup, waiting there, then along the route,
     * passing the stops; the last step ends the journey.
     */
    static void advance(ServerState s, JsonObject b, Date now) {
        refresh(s, b, now);
        Trip t = trip(s, Json.str(b, "id"));
        if (t == null || t.car == null || finished(b)) return;
        int st = status(b);
        if (st == DRIVER_ON_WAY) {
            t.step = Math.min(t.step + 1, t.approach.size() - 1);
            move(b, t, t.approach.get(t.step), now);
            if (t.step == t.approach.size() - 1) setStatus(s, b, DRIVER_AT_PICKUP);
        } else if (st == DRIVER_AT_PICKUP) {
            t.step = 0;
            t.passedStop = t.stopIds.isEmpty() ? null : t.stopIds.get(0);
            move(b, t, t.trip.get(0), now);
            setStatus(s, b, PASSENGER_ON_BOARD);
        } else if (st == PASSENGER_ON_BOARD) {
            if (t.step >= t.trip.size() - 1) {
                complete(s, b, t);
                return;
            }
            t.step++;
            move(b, t, t.trip.get(t.step), now);
            for (int i = 0; i < t.stopAt.size(); i++) {
                if (t.stopAt.get(i) <= t.step) t.passedStop = t.stopIds.get(i);
            }
            if (t.step >= t.trip.size() - 1) complete(s, b, t);
        }
    }

    private static void complete(ServerState s, JsonObject b, Trip t) {
        if (!t.stopIds.isEmpty()) t.passedStop = t.stopIds.get(t.stopIds.size() - 1);
        setStatus(s, b, DONE);
    }

    /** Where the driver is, as the app reads a DriverPositionResponse (no position before one is assigned). */
    static JsonObject position(JsonObject b, Trip t) {
        JsonObject r = Json.ok();
        if (t == null || t.car == null || t.trail.isEmpty()) return r;
        double[] p = t.trail.get(t.trail.size() - 1);
        r.addProperty("latitude", BookingGeo.round6(p[0]));
        r.addProperty("longitude", BookingGeo.round6(p[1]));
        Json.put(r, "passedStop", t.passedStop);
        JsonArray route = new JsonArray();
        for (int i = 0; i < t.trail.size(); i++) {
            route.add(Json.obj("latitude", BookingGeo.round6(t.trail.get(i)[0]),
                    "longitude", BookingGeo.round6(t.trail.get(i)[1]), "timestamp", t.trailTimes.get(i)));
        }
        r.add("driverRoute", route);
        return r;
    }

    static String caption(JsonObject stop) {
        return Json.str(Json.objAt(stop, "address"), "caption");
    }

    /** The summary the app reads as a BookingListDto. */
    static JsonObject summary(JsonObject b) {
        JsonArray stops = Json.arrAt(b, "stops");
        JsonObject o = Json.obj("id", Json.str(b, "id"), "number", Json.str(b, "number"),
                "customerType", Json.str(b, "customerType"), "status", status(b),
                "service", Json.get(b, "service"), "driver", Json.get(b, "driver"),
                "routeInfo", Json.get(b, "routeInfo"), "flags", Json.get(b, "flags"));
        if (stops != null && stops.size() > 0) {
            o.addProperty("pickup", caption(stops.get(0).getAsJsonObject()));
            if (stops.size() > 1) o.addProperty("drop", caption(stops.get(stops.size() - 1).getAsJsonObject()));
        }
        return o;
    }
}
