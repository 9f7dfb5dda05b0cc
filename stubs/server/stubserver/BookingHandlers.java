package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Booking handlers of the stand-in booking server (see BookingServer): booking data (services,
 * payment types, instructions, references, flights), the booking itself (delays, prices, routes,
 * confirmation, cancellation, the driver's position, the lists), job offers to partner drivers,
 * the cars on the map and the contacts a customer has booked for.
 */
public final class BookingHandlers {

    private static final long MINUTE = 60 * 1000L;

    private BookingHandlers() {
    }

    public static void register(Router r, ServerState s) {
        registerBookingData(r);
        registerCalculations(r);
        registerBooking(r);
        registerOffers(r);
        r.post("/map/loadDriversData", BookingHandlers::loadDriversData);
        r.post("/passenger/loadAvailableContacts", BookingHandlers::contacts);
        r.post("/passenger/loadAvailablePassengers", BookingHandlers::contacts);
        r.get("/track/", BookingHandlers::trackPage);
    }

    // ---- shared ----

    private static List<String> types(Router.Call call) {
        List<String> out = new ArrayList<>();
        JsonArray a = Json.arrAt(call.body, "customerTypes");
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        else if (Json.str(call.body, "customerType") != null) out.add(Json.str(call.body, "customerType"));
        return out;
    }

    private static boolean googlePay(Router.Call call) {
        String features = call.header("API-FEATURES");
        return features != null && features.contains("GOOGLE_PAY");
    }

    private static BookingCatalog.Tariff tariffOf(JsonObject o) {
        JsonElement service = Json.get(o, "service");
        if (service != null && service.isJsonObject()) return BookingCatalog.tariff(Json.str(service.getAsJsonObject(), "id"));
        return BookingCatalog.tariff(Json.str(o, "serviceId"));
    }

    private static String paymentCode(JsonObject request) {
        JsonElement p = Json.get(request, "paymentType");
        if (p == null) return null;
        return p.isJsonObject() ? Json.str(p.getAsJsonObject(), "code") : p.getAsString();
    }

    /** Why the vehicle type can't be booked at this pickup, as a reply, or null. */
    private static JsonObject pickupProblem(ServerState s, BookingCatalog.Tariff t, double[] pickup, String customerType) {
        if (pickup == null) return Json.status("INVALID_COORDINATES", "The pickup has no position");
        if (!BookingCatalog.served(s, pickup)) {
            return Json.status("RESTRICTED_ADDRESS", "We don't take pickups this far from Southampton");
        }
        if (!t.offer && !BookingCatalog.ownFleet(s, pickup)) {
            JsonObject r = Json.status("PICKUP_CIRCUIT_LOCKED",
                    "Our own cars don't come to this pickup, but a partner's driver can take the journey");
            r.add("offerService", BookingCatalog.service(s, BookingCatalog.tariffByCode("PARTNER"),
                    customerType == null ? "RETAIL" : customerType, pickup, true));
            return r;
        }
        return null;
    }

    private static JsonObject paymentProblem(BookingCatalog.Tariff t, String code) {
        if (code == null || t.payments.contains(code)) return null;
        return Json.status("PAYMENT_TYPE_NOT_SUPPORTED",
                t.caption + " journeys can't be paid by " + BookingCatalog.paymentName(code));
    }

    /** The pickup time of a request: now plus the nearest car's drive when "asap", else its date. */
    private static Date pickupTime(ServerState s, BookingCatalog.Tariff t, double[] pickup, JsonObject request, Date now) {
        Date date = Json.dateAt(request, "date");
        if (Json.bool(request, "asap") || date == null) {
            Integer eta = pickup == null ? null : BookingFleet.eta(s, t, pickup, now);
            return new Date(now.getTime() + (eta == null ? 15 : eta) * MINUTE);
        }
        return date;
    }

    /** Why a pre-booking at this date can't be made, or null. */
    private static JsonObject prebookProblem(BookingCatalog.Tariff t, Date date, Date now) {
        if (date == null) return Json.status("FIELDS_VALIDATION_FAILED", "Choose a pickup time");
        if (t.asapOnly) return Json.status("OPERATION_UNAVAILABLE", t.caption + " can only be booked for now");
        if (date.getTime() < now.getTime() + (BookingCatalog.MIN_PREBOOK_MINUTES - 1) * MINUTE) {
            return Json.status("FIELDS_VALIDATION_FAILED", "A pre-booked pickup needs at least "
                    + BookingCatalog.MIN_PREBOOK_MINUTES + " minutes' notice");
        }
        if (date.getTime() > now.getTime() + BookingCatalog.MAX_PREBOOK_DAYS * 24 * 60 * MINUTE) {
            return Json.status("FIELDS_VALIDATION_FAILED", "Pickups can be booked up to "
                    + BookingCatalog.MAX_PREBOOK_DAYS + " days ahead");
        }
        return null;
    }

    // ---- bookingData ----

    private static void registerBookingData(Router r) {
        r.post("/bookingData/bookingStarted", call -> {
            JsonObject reply = Json.ok();
            reply.addProperty("requestId", Json.newId());
            return reply;
        });
        r.post("/bookingData/checkAvailableService", call -> {
            double[] p = BookingGeo.point(call.body);
            if (p == null) return Json.status("INVALID_COORDINATES", "The address has no position");
            JsonObject reply = Json.ok();
            reply.addProperty("available", !BookingCatalog.tariffsAt(call.state, p).isEmpty());
            return reply;
        });
        r.post("/bookingData/loadAvailableServices", call -> {
            double[] p = BookingGeo.point(call.body);
            if (p == null) return Json.status("INVALID_COORDINATES", "The address has no position");
            JsonArray services = new JsonArray();
            for (String type : types(call)) {
                for (BookingCatalog.Tariff t : BookingCatalog.tariffsAt(call.state, p)) {
                    services.add(BookingCatalog.service(call.state, t, type, p, googlePay(call)));
                }
            }
            JsonObject reply = Json.ok();
            reply.add("services", services);
            return reply;
        });
        r.post("/bookingData/loadAvailablePaymentTypes", call -> {
            JsonArray list = new JsonArray();
            for (String type : types(call)) {
                for (String code : BookingCatalog.paymentCodes(type, googlePay(call))) {
                    list.add(BookingCatalog.paymentType(code, type));
                }
            }
            JsonObject reply = Json.ok();
            reply.add("paymentTypes", list);
            return reply;
        });
        r.post("/bookingData/loadSpecialInstructions", call -> {
            BookingCatalog.Tariff t = tariffOf(call.body);
            if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
            JsonObject reply = Json.ok();
            reply.add("instructions", BookingCatalog.instructions(t));
            return reply;
        });
        r.post("/bookingData/checkSpecialInstruction", call -> {
            JsonArray list = Json.arrAt(call.body, "instructions");
            for (JsonElement e : list == null ? new JsonArray() : list) {
                String problem = instructionProblem(e.getAsJsonObject());
                if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            }
            return Json.ok();
        });
        r.post("/bookingData/getReferenceSchema", call -> {
            if (call.session.corporate == null) return Json.status("INVALID_CORPORATE_REQUEST", "Not logged in");
            JsonObject reply = Json.ok();
            reply.add("references", BookingCatalog.references(call.state));
            return reply;
        });
        r.post("/bookingData/loadReferenceOptions", call -> {
            String filter = Json.str(call.body, "filterValue");
            List<String> values = new ArrayList<>();
            for (String v : BookingCatalog.referenceOptions(Json.str(call.body, "entityId"), Json.str(call.body, "masterValue"))) {
                if (filter == null || v.toLowerCase(Locale.UK).contains(filter.toLowerCase(Locale.UK))) values.add(v);
            }
            JsonObject reply = Json.ok();
            reply.add("values", Json.arr(values));
            return reply;
        });
        r.post("/bookingData/checkReference", call -> {
            String problem = referencesProblem(call.state, Json.arrAt(call.body, "references"), false);
            return problem == null ? Json.ok() : Json.status("REFERENCE_VALIDATION_FAILED", problem);
        });
        r.post("/bookingData/loadAirlines", call -> {
            String q = Json.str(call.body, "searchString");
            JsonArray list = new JsonArray();
            for (String[] a : BookingCatalog.AIRLINES) {
                String text = (a[0] + " " + a[1] + " " + a[2]).toLowerCase(Locale.UK);
                if (q == null || text.contains(q.trim().toLowerCase(Locale.UK))) list.add(BookingCatalog.airline(a));
            }
            JsonObject reply = Json.ok();
            reply.add("airlines", list);
            return reply;
        });
        r.post("/bookingData/loadFlightInfo", BookingHandlers::flightInfo);
    }

    private static String instructionProblem(JsonObject given) {
        String code = Json.str(given, "code");
        JsonObject field = code == null ? null : BookingCatalog.instruction(code);
        if (field == null) return "Unknown instruction " + (code == null ? Json.str(given, "name") : code);
        String name = Json.str(field, "name");
        String value = Json.str(given, "value");
        boolean blank = value == null || value.trim().isEmpty();
        if (!Json.bool(field, "parameterExists")) return null;
        if (blank) return Json.bool(field, "parameterMandatory") ? name + " needs a value" : null;
        String type = Json.str(field, "parameterType");
        if ("ENUM".equals(type) && !Json.arrAt(field, "values").contains(new com.google.gson.JsonPrimitive(value))) {
            return name + ": choose one of the listed options";
        }
        if ("INTEGER".equals(type) && !value.trim().matches("[0-9]{1,3}")) return name + " must be a whole number";
        if ("STRING".equals(type) && value.length() > 60) return name + " can have at most 60 characters";
        return null;
    }

    /**
     * Why the corporate references can't be used, or null; mandatory ones must have a value when
     * required, a dependent one only while its master has a value.
     */
    private static String referencesProblem(ServerState s, JsonArray given, boolean requireMandatory) {
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement e : given == null ? new JsonArray() : given) {
            values.put(Json.str(e.getAsJsonObject(), "id"), Json.str(e.getAsJsonObject(), "value"));
        }
        for (JsonElement e : BookingCatalog.references(s)) {
            JsonObject ref = e.getAsJsonObject();
            String id = Json.str(ref, "id");
            String name = Json.str(ref, "name");
            if (!values.containsKey(id) && !requireMandatory) continue;
            String value = values.get(id);
            String master = Json.str(ref, "dependOn") == null ? null : values.get(Json.str(ref, "dependOn"));
            if (value == null || value.trim().isEmpty()) {
                boolean masterBlank = Json.str(ref, "dependOn") != null && (master == null || master.trim().isEmpty());
                if (Json.bool(ref, "mandatory") && !masterBlank) return name + " is required";
                continue;
            }
            if (Json.bool(ref, "mustBeInList")) {
                if (!BookingCatalog.referenceOptions(id, master).contains(value)) return name + ": \"" + value + "\" is not in the list";
            }
            String pattern = Json.str(ref, "pattern");
            if (pattern != null && !Pattern.matches(pattern, value)) return name + " must look like " + Json.str(ref, "tooltip");
        }
        return null;
    }

    /** A flight's landing: the airline from the number's prefix, the origin and time from the number. */
    private static JsonObject flightInfo(Router.Call call) {
        String number = Json.str(call.body, "flightNumber");
        Date day = Json.dateAt(call.body, "flightDate");
        if (number == null || !number.trim().toUpperCase(Locale.UK).matches("[A-Z0-9]{2,3}[0-9]{1,4}")) {
            return Json.status("FIELDS_VALIDATION_FAILED", "A flight number looks like BA123");
        }
        String n = number.trim().toUpperCase(Locale.UK);
        String[] airline = null;
        String digits = null;
        for (String[] a : BookingCatalog.AIRLINES) {
            for (String prefix : new String[]{a[2], a[1]}) {
                if (airline == null && n.startsWith(prefix) && n.substring(prefix.length()).matches("[0-9]{1,4}")) {
                    airline = a;
                    digits = n.substring(prefix.length());
                }
            }
        }
        if (airline == null) return Json.status("DATA_NOT_FOUND", "No flight " + n + " was found");
        int k = Integer.parseInt(digits);
        java.util.Calendar cal = java.util.Calendar.getInstance(Json.zone);
        cal.setTime(day == null ? new Date() : day);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 6 + k % 17);
        cal.set(java.util.Calendar.MINUTE, (k * 7) % 12 * 5);
        JsonObject airport = call.state.addresses.get(Json.str(call.body, "airportId"));
        JsonObject flight = Json.obj("number", airline[1] + digits, "airline", BookingCatalog.airline(airline),
                "arrivalFrom", BookingCatalog.ORIGINS[k % BookingCatalog.ORIGINS.length]
                        + (airport != null ? " to " + Json.str(airport, "caption") : ""),
                "eta", cal.getTime());
        JsonObject reply = Json.ok();
        reply.add("flight", flight);
        return reply;
    }

    // ---- booking: calculations ----

    private static void registerCalculations(Router r) {
        r.post("/booking/calculateDelay", call -> delay(call, false));
        r.post("/booking/calculateArrivalDelay", call -> delay(call, true));
        r.post("/booking/calculateJourneyTime", call -> {
            List<double[]> points = BookingGeo.stopPoints(Json.arrAt(call.body, "stops"));
            if (points.isEmpty()) return Json.status("INVALID_COORDINATES", "The stops have no position");
            BookingCatalog.Tariff t = tariffOf(call.body);
            BookingPricing.Quote q = BookingPricing.quote(call.state, call.customer(),
                    t != null ? t : BookingCatalog.TARIFFS.get(0), call.body, Json.dateAt(call.body, "date"));
            long free = q.metres > 0 ? BookingGeo.seconds(q.metres) : q.seconds;
            JsonObject reply = Json.ok();
            reply.addProperty("duration", (int) Math.ceil(free / 60.0));
            reply.addProperty("durationInTraffic", (int) Math.ceil(q.seconds / 60.0));
            return reply;
        });
        r.post("/booking/calculatePrebookLimit", call -> {
            BookingCatalog.Tariff t = tariffOf(call.body);
            if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
            JsonObject problem = pickupProblem(call.state, t, BookingGeo.stopPoint(Json.objAt(call.body, "pickupStop")),
                    Json.str(call.body, "customerType"));
            if (problem == null) problem = prebookProblem(t, Json.dateAt(call.body, "date"), new Date());
            return problem == null ? Json.ok() : problem;
        });
        r.post("/booking/calculatePrice", BookingHandlers::price);
        r.post("/booking/calculateRoute", call -> {
            List<double[]> points = new ArrayList<>();
            JsonArray given = Json.arrAt(call.body, "points");
            for (JsonElement e : given == null ? new JsonArray() : given) {
                double[] p = BookingGeo.point(e.getAsJsonObject());
                if (p != null) points.add(p);
            }
            if (points.size() < 2) return Json.status("INVALID_COORDINATES", "A route needs two points");
            List<double[]> path = BookingGeo.route(points);
            double metres = BookingGeo.length(path);
            JsonObject reply = Json.ok();
            reply.add("route", BookingGeo.coordinates(path));
            reply.addProperty("distance", Math.round(metres));
            reply.addProperty("duration", BookingGeo.seconds(metres));
            reply.addProperty("durationInTraffic", Math.round(BookingGeo.seconds(metres) * BookingGeo.trafficFactor(new Date())));
            return reply;
        });
    }

    /** Minutes until a car can be at the pickup; for an arrival, also when the passenger is picked up. */
    private static JsonObject delay(Router.Call call, boolean arrival) {
        BookingCatalog.Tariff t = tariffOf(call.body);
        if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
        JsonArray stops = Json.arrAt(call.body, "stops");
        double[] pickup = stops == null || stops.size() == 0 ? null : BookingGeo.stopPoint(stops.get(0).getAsJsonObject());
        JsonObject problem = pickupProblem(call.state, t, pickup, Json.str(call.body, "customerType"));
        if (problem != null) return problem;
        Date now = new Date();
        Integer eta = BookingFleet.eta(call.state, t, pickup, now);
        if (eta == null) {
            // Locked; a partner's driver is offered instead only when a partner car is free nearby.
            JsonObject r = Json.status("PICKUP_CIRCUIT_LOCKED", "No " + t.caption + " car is free near the pickup");
            if (!t.offer && BookingFleet.eta(call.state, BookingCatalog.tariffByCode("PARTNER"), pickup, now) != null) {
                r.add("offerService", BookingCatalog.service(call.state, BookingCatalog.tariffByCode("PARTNER"),
                        Json.str(call.body, "customerType"), pickup, true));
            }
            return r;
        }
        JsonObject reply = Json.ok();
        reply.addProperty("delay", eta);
        if (arrival) {
            JsonObject details = Json.objAt(stops.get(0).getAsJsonObject(), "arrivalDetails");
            Date lands = Json.dateAt(details, "arrivalTime");
            Integer wait = Json.integer(details, "pickupTimeDelay");
            Date earliest = new Date(now.getTime() + eta * MINUTE);
            Date wanted = lands == null ? null : new Date(lands.getTime() + (wait == null ? 0 : wait) * MINUTE);
            boolean asap = wanted == null || !wanted.after(earliest);
            reply.addProperty("asap", asap);
            Json.put(reply, "date", asap ? earliest : wanted);
        }
        return reply;
    }

    private static JsonObject price(Router.Call call) {
        BookingCatalog.Tariff t = tariffOf(call.body);
        if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
        JsonObject problem = paymentProblem(t, paymentCode(call.body));
        if (problem != null) return problem;
        JsonArray stops = Json.arrAt(call.body, "stops");
        double[] pickup = stops == null || stops.size() == 0 ? null : BookingGeo.stopPoint(stops.get(0).getAsJsonObject());
        problem = pickupProblem(call.state, t, pickup, Json.str(call.body, "customerType"));
        if (problem != null) return problem;
        Date when = pickupTime(call.state, t, pickup, call.body, new Date());
        BookingPricing.Quote q = BookingPricing.quote(call.state, call.customer(), t, call.body, when);
        JsonObject reply = Json.ok();
        reply.add("price", q.price());
        reply.add("discount", Json.obj("excludedDiscounts", q.discounts.excluded));
        if (q.roundedMinutes != null) {
            reply.add("asDirectedMinutesRounding", Json.obj("caption", q.roundingCaption,
                    "asDirectedRoundedMinutes", q.roundedMinutes));
        }
        return reply;
    }

    // ---- booking: confirmation and after ----

    private static void registerBooking(Router r) {
        r.post("/booking/confirmJob", call -> {
            ServerState.Customer c = call.customer();
            return c == null ? call.notLoggedIn() : confirm(call, c, call.body, false);
        });
        r.post("/booking/completeJob", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonObject pending = PaymentHandlers.takeRedirect(call, c, Json.objAt(call.body, "parameters"), "BOOKING_CARD");
            if (pending == null) return Json.status("DATA_NOT_FOUND", "No card payment is waiting to be completed");
            if (!Json.bool(pending, "approved")) return Json.status("OPERATION_UNAVAILABLE", "The card payment was declined");
            return confirm(call, c, Json.objAt(pending, "request"), true);
        });
        r.post("/booking/getCancellationCharge", call -> cancel(call, false));
        r.post("/booking/cancelBooking", call -> cancel(call, true));
        r.post("/booking/getDriverDetails", BookingHandlers::driverPosition);
        r.post("/booking/getDriverPosition", BookingHandlers::driverPosition);
        r.post("/booking/getJobVersion", call -> {
            JsonObject b = BookingTrips.owned(call.state, call.customers(), Json.str(call.body, "id"));
            if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
            JsonObject reply = Json.ok();
            reply.addProperty("version", Json.integer(b, "version"));
            return reply;
        });
        r.post("/booking/loadJobDetails", call -> {
            JsonObject b = BookingTrips.owned(call.state, call.customers(), Json.str(call.body, "id"));
            if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
            JsonObject reply = Json.ok();
            reply.add("booking", Json.copy(b));
            return reply;
        });
        r.post("/booking/loadLink", BookingHandlers::shareText);
        r.post("/booking/loadActiveBookings", call -> bookings(call, false, true));
        r.post("/booking/loadDetailedActiveBookings", call -> bookings(call, false, false));
        r.post("/booking/loadFullJobsHistory", call -> bookings(call, true, false));
        r.post("/booking/hideBooking", BookingHandlers::hide);
        r.post("/booking/updatePassengerPosition", call -> {
            double[] p = BookingGeo.point(Json.objAt(call.body, "coordinates"));
            if (p == null) return Json.status("INVALID_COORDINATES", "No position given");
            List<ServerState.Customer> customers = call.customers();
            if (customers.isEmpty()) return call.notLoggedIn();
            for (ServerState.Customer c : customers) c.extra.put("position", p);
            return Json.ok();
        });
    }

    /**
     * Confirms a job request: checks the service, pickup, time, price and payment, then stores the
     * booking. A card or PayPal payment that needs the customer's approval first answers
     * REDIRECT_REQUIRED; the job is confirmed when that payment completes (paid = true).
     */
    static JsonObject confirm(Router.Call call, ServerState.Customer c, JsonObject request, boolean paid) {
        ServerState s = call.state;
        BookingCatalog.Tariff t = tariffOf(request);
        if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
        String requestId = Json.str(request, "requestId");
        String operation = Json.str(request, "operationType");
        if (requestId != null && !"AMEND".equals(operation)) {
            for (BookingTrips.Trip trip : BookingTrips.trips(s).values()) {
                if (requestId.equals(trip.requestId) && trip.owner == c) return confirmed(s, s.bookings.get(trip.id));
            }
        }
        JsonArray stops = Json.arrAt(request, "stops");
        double[] pickup = stops == null || stops.size() == 0 ? null : BookingGeo.stopPoint(stops.get(0).getAsJsonObject());
        JsonObject problem = pickupProblem(s, t, pickup, c.type);
        String code = paymentCode(request);
        if (problem == null) problem = paymentProblem(t, code);
        if (problem == null && !BookingCatalog.paymentCodes(c.type, true).contains(code)) {
            problem = Json.status("PAYMENT_TYPE_NOT_SUPPORTED", "Choose a way to pay");
        }
        Date now = new Date();
        boolean asap = Json.bool(request, "asap") || Json.dateAt(request, "date") == null;
        if (problem == null && !asap) problem = prebookProblem(t, Json.dateAt(request, "date"), now);
        // The app asks for references when the payment type does (the account), except for partner offers.
        if (problem == null && "CORPORATE".equals(c.type) && "INVOICE".equals(code) && !t.offer) {
            String refs = referencesProblem(s, Json.arrAt(request, "references"), true);
            if (refs != null) problem = Json.status("REFERENCE_VALIDATION_FAILED", refs);
        }
        String replaceId = null;
        if (problem == null && "AMEND".equals(operation)) {
            replaceId = Json.str(request, "usedJobId");
            JsonObject old = BookingTrips.owned(s, java.util.Collections.singletonList(c), replaceId);
            if (old == null) problem = Json.status("DATA_NOT_FOUND", "No such booking");
            else if (BookingTrips.status(old) != BookingTrips.BOOKED) {
                problem = Json.status("OPERATION_UNAVAILABLE", "This booking can't be changed any more");
            }
        }
        if (problem != null) return problem;
        Date when = pickupTime(s, t, pickup, request, now);
        BookingPricing.Quote q = BookingPricing.quote(s, c, t, request, when);
        if (!q.discounts.excluded.isEmpty()) {
            return Json.status("FIELDS_VALIDATION_FAILED", Json.str(q.discounts.excluded.get(0), "reason"));
        }
        Double quoted = Json.num(Json.objAt(Json.objAt(request, "price"), "gross"), "value");
        if (quoted != null && Math.abs(quoted - q.total) > 0.005) {
            return Json.status("PRICE_HAS_CHANGED", "The price is now " + BookingCatalog.money(q.total)
                    + ". Please check it and confirm again.");
        }
        if (!paid) {
            JsonObject payment = PaymentHandlers.charge(call, c, request, code, q.total);
            if (payment != null) return payment;
        }
        JsonObject b = BookingTrips.store(s, c, request, t, q, when, asap, replaceId);
        JsonObject offer = requestId == null ? null : s.offers.get(requestId);
        BookingTrips.Trip trip = BookingTrips.trip(s, Json.str(b, "id"));
        if (offer != null && offer.has("car") && trip != null) {
            BookingFleet.Car car = BookingFleet.nearest(s, BookingCatalog.tariffByCode("PARTNER"), trip.trip.get(0), now);
            BookingTrips.assignDriver(s, b, trip, car, now);
        }
        return confirmed(s, b);
    }

    private static JsonObject confirmed(ServerState s, JsonObject b) {
        BookingTrips.Trip trip = BookingTrips.trip(s, Json.str(b, "id"));
        JsonObject reply = Json.ok();
        reply.addProperty("jobId", Json.str(b, "id"));
        reply.addProperty("number", Json.str(b, "number"));
        Json.put(reply, "date", Json.get(b, "date"));
        if (trip != null && Json.bool(b, "asap")) {
            reply.addProperty("delay", Math.max(0, (int) Math.ceil((trip.pickupTime.getTime() - System.currentTimeMillis()) / (double) MINUTE)));
        }
        reply.add("price", Json.get(b, "price"));
        return reply;
    }

    /** What cancelling costs now: nothing well before the pickup, half the fare once a car is near, more at the door. */
    private static Double cancellationCharge(JsonObject b, BookingTrips.Trip t) {
        int st = BookingTrips.status(b);
        double fare = Json.num(Json.objAt(Json.objAt(b, "price"), "gross"), "value");
        if (st == BookingTrips.BOOKED) {
            boolean near = t != null && t.pickupTime.getTime() - System.currentTimeMillis() < 30 * MINUTE;
            return near ? BookingCatalog.round2(Math.min(fare, Math.max(5, fare * 0.5))) : 0.0;
        }
        if (st == BookingTrips.DRIVER_ON_WAY) return BookingCatalog.round2(Math.min(fare, Math.max(5, fare * 0.5)));
        if (st == BookingTrips.DRIVER_AT_PICKUP) return BookingCatalog.round2(Math.min(fare, Math.max(5, fare * 0.75)));
        return null;
    }

    private static JsonObject cancel(Router.Call call, boolean really) {
        ServerState s = call.state;
        String id = Json.str(call.body, "id");
        JsonObject b = BookingTrips.owned(s, call.customers(), id);
        if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
        BookingTrips.Trip t = BookingTrips.trip(s, id);
        Double charge = cancellationCharge(b, t);
        if (charge == null) return Json.status("BOOKING_ALREADY_PROCESSED", "This journey can't be cancelled any more");
        String text = "Cancelling now costs " + BookingCatalog.money(charge) + ".";
        JsonObject reply;
        if (!really) {
            if (t != null) t.quotedCharge = charge;
            reply = Json.ok();
        } else if (charge > 0 && (t == null || t.quotedCharge == null || Math.abs(t.quotedCharge - charge) > 0.005)) {
            if (t != null) t.quotedCharge = charge;
            reply = Json.status("CANCELLATION_CHARGE_CHANGED", text);
        } else {
            BookingTrips.setStatus(s, b, BookingTrips.CANCELLED);
            if (charge > 0) {
                BookingPricing.Quote fee = new BookingPricing.Quote();
                fee.discounts = new PaymentDiscounts.Outcome();
                fee.fare = fee.total = charge;
                fee.prefix = "cancellation charge";
                b.add("price", fee.price());
            }
            reply = Json.ok();
        }
        if (charge > 0) {
            reply.addProperty("type", "COA");
            if (!reply.has("errorMessage")) reply.addProperty("errorMessage", text);
        }
        return reply;
    }

    private static JsonObject driverPosition(Router.Call call) {
        String id = Json.str(call.body, "id");
        JsonObject b = BookingTrips.owned(call.state, call.customers(), id);
        if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
        BookingTrips.advance(call.state, b, new Date());
        return BookingTrips.position(b, BookingTrips.trip(call.state, id));
    }

    private static JsonObject shareText(Router.Call call) {
        String id = Json.str(call.body, "id");
        JsonObject b = BookingTrips.owned(call.state, call.customers(), id);
        if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
        BookingTrips.Trip t = BookingTrips.trip(call.state, id);
        JsonArray stops = Json.arrAt(b, "stops");
        StringBuilder text = new StringBuilder("Booking " + Json.str(b, "number") + ": ");
        text.append(BookingTrips.caption(stops.get(0).getAsJsonObject()));
        if (stops.size() > 1) text.append(" to ").append(BookingTrips.caption(stops.get(stops.size() - 1).getAsJsonObject()));
        text.append(", pickup ").append(Json.str(b, "date")).append('.');
        JsonObject driver = Json.objAt(b, "driver");
        if (driver != null) {
            text.append(" Driver ").append(Json.str(driver, "name")).append(", ").append(Json.str(driver, "vehicleColor"))
                    .append(' ').append(Json.str(driver, "vehicleManufacturer")).append(' ').append(Json.str(driver, "carModel"))
                    .append(' ').append(Json.str(driver, "carRegNumber")).append('.');
        }
        String host = call.header("host");
        if (t != null && host != null) text.append(" Follow it: http://").append(host).append(BookingServer.PREFIX).append("/track/").append(t.shareToken);
        JsonObject reply = Json.ok();
        reply.addProperty("text", text.toString());
        return reply;
    }

    /** A page that shows where a shared booking is. */
    private static Router.Raw trackPage(Router.Call call) {
        for (BookingTrips.Trip t : BookingTrips.trips(call.state).values()) {
            if (!t.shareToken.equals(call.pathRest)) continue;
            JsonObject b = call.state.bookings.get(t.id);
            BookingTrips.refresh(call.state, b, new Date());
            String[] names = {"New", "Waiting for payment", "Waiting for confirmation", "Booked", "Driver on the way",
                    "Driver at pickup", "Passenger on board", "Done", "Cancelled"};
            String html = "<!doctype html><html><body><h1>Booking " + Json.str(b, "number") + "</h1><p>"
                    + names[BookingTrips.status(b)] + "</p>" + (t.trail.isEmpty() ? "" : "<p>Car at "
                    + BookingGeo.round6(t.trail.get(t.trail.size() - 1)[0]) + ", "
                    + BookingGeo.round6(t.trail.get(t.trail.size() - 1)[1]) + "</p>") + "</body></html>";
            return new Router.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        }
        return new Router.Raw(null, null);
    }

    /** The customers' active bookings (as summaries or in full) or their past ones, a page at a time. */
    private static JsonObject bookings(Router.Call call, boolean history, boolean summaries) {
        ServerState s = call.state;
        List<ServerState.Customer> customers = call.customers();
        if (customers.isEmpty()) return call.notLoggedIn();
        Date now = new Date();
        List<JsonObject> found = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        Date since = history ? Json.dateAt(call.body, "lastUpdateDate") : null;
        for (ServerState.Customer c : customers) {
            hidden.addAll(c.hiddenBookingIds);
            for (String id : c.bookingIds) {
                JsonObject b = s.bookings.get(id);
                if (b == null || c.hiddenBookingIds.contains(id)) continue;
                BookingTrips.refresh(s, b, now);
                if (BookingTrips.finished(b) != history) continue;
                BookingTrips.Trip t = BookingTrips.trip(s, id);
                if (since != null && t != null && t.updated.getTime() < since.getTime() - MINUTE) continue;
                found.add(b);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(b -> BookingTrips.trip(s, Json.str(b, "id")).pickupTime);
        found.sort(history ? byDate.reversed() : byDate);
        JsonArray list = new JsonArray();
        if (history) {
            int offset = Math.max(0, Json.integer(call.body, "offset") == null ? 0 : Json.integer(call.body, "offset"));
            Integer limit = Json.integer(call.body, "limit");
            int end = limit == null || limit <= 0 ? found.size() : Math.min(found.size(), offset + limit);
            for (int i = offset; i < end; i++) list.add(Json.copy(found.get(i)));
        } else {
            for (JsonObject b : found) list.add(summaries ? BookingTrips.summary(b) : Json.copy(b));
        }
        JsonObject reply = Json.ok();
        reply.add("bookings", list);
        if (history) {
            reply.add("hiddenBookings", Json.arr(hidden));
            Json.put(reply, "lastUpdateDate", now);
        }
        return reply;
    }

    private static JsonObject hide(Router.Call call) {
        JsonObject ids = Json.objAt(call.body, "bookingIds");
        if (ids == null || ids.size() == 0) return Json.status("INVALID_REQUEST", "No booking given");
        List<JsonObject> toHide = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : ids.entrySet()) {
            ServerState.Customer c = call.customer(e.getValue().getAsString());
            JsonObject b = c == null ? null : BookingTrips.owned(call.state, java.util.Collections.singletonList(c), e.getKey());
            if (b == null) return Json.status("DATA_NOT_FOUND", "No such booking");
            if (!BookingTrips.finished(b)) return Json.status("OPERATION_UNAVAILABLE", "Only past journeys can be removed");
            toHide.add(b);
        }
        for (JsonObject b : toHide) {
            ServerState.Customer c = call.state.bookingOwners.get(Json.str(b, "id"));
            if (!c.hiddenBookingIds.contains(Json.str(b, "id"))) c.hiddenBookingIds.add(Json.str(b, "id"));
            BookingTrips.touch(call.state, b);
        }
        return Json.ok();
    }

    // ---- job offers ----

    private static void registerOffers(Router r) {
        r.post("/jobOffer/makeOffer", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            BookingCatalog.Tariff t = tariffOf(call.body);
            if (t == null) return Json.status("DATA_NOT_FOUND", "Unknown service");
            JsonArray stops = Json.arrAt(call.body, "stops");
            double[] pickup = stops == null || stops.size() == 0 ? null : BookingGeo.stopPoint(stops.get(0).getAsJsonObject());
            JsonObject problem = pickupProblem(call.state, t, pickup, c.type);
            if (problem == null) problem = paymentProblem(t, paymentCode(call.body));
            if (problem != null) return problem;
            BookingPricing.Quote q = BookingPricing.quote(call.state, c, t, call.body,
                    pickupTime(call.state, t, pickup, call.body, new Date()));
            Double quoted = Json.num(Json.objAt(Json.objAt(call.body, "price"), "gross"), "value");
            if (quoted != null && Math.abs(quoted - q.total) > 0.005) {
                return Json.status("PRICE_HAS_CHANGED", "The price is now " + BookingCatalog.money(q.total));
            }
            String id = Json.newId();
            call.state.offers.put(id, Json.obj("id", id, "customerId", c.id, "state", "SEARCHING", "checks", 0,
                    "latitude", pickup[0], "longitude", pickup[1], "serviceId", t.id()));
            JsonObject reply = Json.ok();
            reply.addProperty("offerId", id);
            return reply;
        });
        r.post("/jobOffer/checkOffer", call -> {
            JsonObject offer = offer(call);
            if (offer == null) return Json.status("DATA_NOT_FOUND", "No such offer");
            if ("SEARCHING".equals(Json.str(offer, "state"))) {
                int checks = Json.integer(offer, "checks") + 1;
                offer.addProperty("checks", checks);
                double[] pickup = {Json.num(offer, "latitude"), Json.num(offer, "longitude")};
                BookingCatalog.Tariff t = BookingCatalog.tariff(Json.str(offer, "serviceId"));
                BookingFleet.Car car = BookingFleet.nearest(call.state, t.offer ? t : BookingCatalog.tariffByCode("PARTNER"), pickup, new Date());
                // Partners answer on the second look; with no partner car near, the search gives up after five.
                if (checks >= 2 && car != null) {
                    offer.addProperty("state", "DRIVER_FOUND");
                    offer.addProperty("car", car.id);
                } else if (checks >= 5) {
                    offer.addProperty("state", "DRIVER_NOT_FOUND");
                }
            }
            JsonObject reply = Json.ok();
            reply.add("offerStatus", Json.obj("state", Json.str(offer, "state")));
            return reply;
        });
        r.post("/jobOffer/cancelOffer", call -> {
            JsonObject offer = offer(call);
            if (offer == null) return Json.status("DATA_NOT_FOUND", "No such offer");
            offer.addProperty("state", "DRIVER_NOT_FOUND");
            offer.remove("car");
            return Json.ok();
        });
    }

    private static JsonObject offer(Router.Call call) {
        ServerState.Customer c = call.customer();
        JsonObject offer = call.state.offers.get(Json.str(call.body, "offerId"));
        return offer == null || c == null || !c.id.equals(Json.str(offer, "customerId")) ? null : offer;
    }

    // ---- map and passengers ----

    private static JsonObject loadDriversData(Router.Call call) {
        double[] a = BookingGeo.point(Json.objAt(call.body, "topLeft"));
        double[] b = BookingGeo.point(Json.objAt(call.body, "bottomRight"));
        if (a == null || b == null) return Json.status("INVALID_COORDINATES", "No map area given");
        BookingCatalog.Tariff t = BookingCatalog.tariff(Json.str(call.body, "serviceId"));
        List<BookingCatalog.Tariff> tariffs = new ArrayList<>();
        if (t != null) tariffs.add(t);
        else tariffs.addAll(BookingCatalog.TARIFFS);
        double[] centre = {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
        JsonArray data = new JsonArray();
        for (BookingCatalog.Tariff each : tariffs) {
            for (BookingFleet.Car car : BookingFleet.near(call.state, each, centre, new Date())) {
                double[] p = car.position;
                if (p[0] <= Math.max(a[0], b[0]) && p[0] >= Math.min(a[0], b[0])
                        && p[1] <= Math.max(a[1], b[1]) && p[1] >= Math.min(a[1], b[1])) {
                    data.add(car.route());
                }
            }
        }
        JsonObject reply = Json.ok();
        reply.add("driverData", data);
        return reply;
    }

    /** People the customer can book for: themselves, their account's callers and whoever they booked for before. */
    private static JsonObject contacts(Router.Call call) {
        List<ServerState.Customer> customers = call.customers();
        if (customers.isEmpty()) return call.notLoggedIn();
        String part = Json.str(call.body, "partOfName");
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (ServerState.Customer c : customers) {
            List<JsonObject> candidates = new ArrayList<>();
            if (c.name != null) candidates.add(Json.obj("name", c.name, "phone", c.phone, "email", c.email));
            if (c.caller != null) candidates.add(c.caller);
            if (c.account != null) candidates.addAll(c.account.callers);
            for (String id : c.bookingIds) {
                JsonObject b = call.state.bookings.get(id);
                if (b == null) continue;
                if (Json.objAt(b, "contact") != null) candidates.add(Json.objAt(b, "contact"));
                for (JsonElement p : Json.arrAt(b, "passengers")) candidates.add(p.getAsJsonObject());
            }
            for (JsonObject p : candidates) {
                String name = Json.str(p, "name");
                if (name == null) continue;
                String text = (name + " " + Json.str(p, "phone") + " " + Json.str(p, "email")).toLowerCase(Locale.UK);
                if (part != null && !text.contains(part.trim().toLowerCase(Locale.UK))) continue;
                found.putIfAbsent(name + "|" + ServerState.normalisePhone(Json.str(p, "phone")),
                        Json.obj("name", name, "phone", Json.str(p, "phone"), "email", Json.str(p, "email"), "customerType", c.type));
            }
        }
        JsonObject reply = Json.ok();
        reply.add("contacts", Json.arr(new ArrayList<>(found.values())));
        return reply;
    }
}
