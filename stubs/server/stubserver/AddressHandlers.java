package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.ServerState.Customer;

/**
 * Address side of the stand-in booking server (see BookingServer): the address book (favourites,
 * recents, addresses a corporate customer may use, job stop checks) and address search over the
 * data set in addresses.json (streets, airports with terminals and meeting points, train stations
 * with meeting points, a ship terminal with berths, special places with their types and meeting
 * points). Addresses go out as the app's Address: "addressId" is the server id, "parentId" the
 * parent's (terminal → airport, meeting point → terminal/station/place, place → its type).
 *
 * For the booking side: addRecent(customer, address, stopType) records a used address,
 * resolve(state, address) finds the data-set address a request's address stands for.
 */
public final class AddressHandlers {

    /** How far a position may be from an address for searchAddressByPosition to return it, in metres. */
    static final double POSITION_RADIUS_M = 2000;

    private AddressHandlers() {
    }

    public static void register(Router r, ServerState s) {
        r.post("/addressBook/createFavouriteAddress", AddressHandlers::createFavourite);
        r.post("/addressBook/editFavouriteAddress", AddressHandlers::editFavourite);
        r.post("/addressBook/deleteFavouriteAddress", AddressHandlers::deleteFavourite);
        r.post("/addressBook/loadAllFavouriteAddresses", AddressHandlers::loadAllFavourites);
        r.post("/addressBook/loadRecentAddresses", AddressHandlers::loadRecents);
        r.post("/addressBook/loadAvailableAddresses", AddressHandlers::loadAvailable);
        r.post("/addressBook/checkJobStopsAvailability", AddressHandlers::checkJobStops);

        r.post("/addressSearch/searchAddressByName", AddressHandlers::searchByName);
        r.post("/addressSearch/searchAddressByPosition", AddressHandlers::searchByPosition);
        r.post("/addressSearch/loadAddressDetails", AddressHandlers::details);
        r.post("/addressSearch/loadAirportById", c -> byId(c, "AIRPORT"));
        r.post("/addressSearch/loadAirportTerminalById", c -> byId(c, "AIRPORT_TERMINAL"));
        r.post("/addressSearch/loadTrainStationById", c -> byId(c, "TRAIN"));
        r.post("/addressSearch/loadAirports", c -> list(bySource(c.state, "AIRPORT")));
        r.post("/addressSearch/loadTrainStations", c -> list(bySource(c.state, "TRAIN")));
        r.post("/addressSearch/loadSpecialPlaceTypes", c -> Json.put(Json.ok(), "types", copies(c.state.specialPlaceTypes)));
        r.post("/addressSearch/loadFullAirports", c -> hierarchy(c, "AIRPORT", "AIRPORT_TERMINAL"));
        r.post("/addressSearch/loadTrainStationsHierarchy", c -> hierarchy(c, "TRAIN"));
        r.post("/addressSearch/loadShipTerminalsHierarchy", c -> hierarchy(c, "SHIP_TERMINAL", "BERTH"));
        r.post("/addressSearch/loadSpecialPlacesHierarchy", AddressHandlers::specialPlacesHierarchy);
        r.post("/addressSearch/loadTerminals", c -> children(c, "AIRPORT", "AIRPORT_TERMINAL"));
        r.post("/addressSearch/loadBerths", c -> children(c, "SHIP_TERMINAL", "BERTH"));
        r.post("/addressSearch/loadTrainStationMeetingPoints", c -> children(c, "TRAIN", "TRAIN_MEETING_POINT"));
        r.post("/addressSearch/loadSpecialPlaces", AddressHandlers::specialPlaces);
        r.post("/addressSearch/loadSpecialPlaceMeetingPoints", c -> children(c, "SPECIAL_PLACE", "MEETING_POINT"));
        r.post("/addressSearch/loadTerminalMeetingPoints", AddressHandlers::terminalMeetingPoints);
    }

    // ---------------------------------------------------------------- shared helpers

    /** An address as the app reads it: a copy without data-set-only keys, "id" = "addressId". */
    static JsonObject out(JsonObject a) {
        JsonObject o = Json.copy(a);
        o.remove("customerTypes");
        if (o.has("addressId")) o.add("id", o.get("addressId"));
        return o;
    }

    static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(Json.copy(o));
        return out;
    }

    private static JsonObject list(List<JsonObject> addresses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) out.add(out(a));
        return Json.put(Json.ok(), "addresses", out);
    }

    static List<JsonObject> bySource(ServerState s, String... sources) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.addresses.values()) {
            for (String source : sources) if (source.equals(Json.str(a, "source"))) out.add(a);
        }
        return out;
    }

    static List<JsonObject> childrenOf(ServerState s, String parentId, String source) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.addresses.values()) {
            if (parentId.equals(Json.str(a, "parentId")) && source.equals(Json.str(a, "source"))) out.add(a);
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static double distance(JsonObject a, double lat, double lng) {
        Double la = Json.num(a, "latitude"), lo = Json.num(a, "longitude");
        return la == null || lo == null ? Double.MAX_VALUE : distance(la, lo, lat, lng);
    }

    /**
     * The data-set address that a request's address stands for: by addressId, by "data" (the
     * data-set reference), by caption (case-insensitive); null when it is none of them.
     */
    public static JsonObject resolve(ServerState s, JsonObject address) {
        if (address == null) return null;
        String id = Json.str(address, "addressId");
        if (id != null && s.addresses.containsKey(id)) return s.addresses.get(id);
        String data = Json.str(address, "data");
        String caption = Json.str(address, "caption");
        for (JsonObject a : s.addresses.values()) {
            if (data != null && data.equals(Json.str(a, "data"))) return a;
        }
        for (JsonObject a : s.addresses.values()) {
            if (caption != null && caption.trim().equalsIgnoreCase(Json.str(a, "caption"))) return a;
        }
        return null;
    }

    private static final String[] ADDRESS_KEYS = {"addressId", "parentId", "caption", "data", "latitude", "longitude",
            "fromLatitude", "fromLongitude", "source", "note", "fields", "restrictions"};

    /** The Address part of an object (the keys the app's Address has, no local id). */
    static JsonObject addressPart(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : ADDRESS_KEYS) {
            if (Json.get(a, k) != null) o.add(k, a.get(k).deepCopy());
        }
        return o;
    }

    /**
     * A complete address for a request's address: the data-set one it stands for, or the given
     * one with a new addressId when it has coordinates; null when neither (nothing to locate).
     */
    static JsonObject located(ServerState s, JsonObject address) {
        JsonObject known = resolve(s, address);
        if (known != null) {
            JsonObject o = addressPart(known);
            if (Json.str(address, "note") != null) o.addProperty("note", Json.str(address, "note"));
            return o;
        }
        if (address == null || Json.num(address, "latitude") == null || Json.num(address, "longitude") == null) return null;
        JsonObject o = addressPart(address);
        if (Json.str(o, "addressId") == null) o.addProperty("addressId", Json.newId());
        if (Json.str(o, "source") == null) o.addProperty("source", "MANUAL");
        return o;
    }

    static JsonObject findByAddressId(List<JsonObject> list, String addressId) {
        if (addressId == null) return null;
        for (JsonObject o : list) if (addressId.equals(Json.str(o, "addressId"))) return o;
        return null;
    }

    /**
     * Records that a customer used an address in a booking (stopType "P" pickup, "D" drop, else
     * intermediate): the recent address list the app loads is built from these.
     */
    public static JsonObject addRecent(Customer customer, ServerState s, JsonObject address, String stopType) {
        JsonObject located = located(s, address);
        if (located == null) return null;
        JsonObject recent = findByAddressId(customer.recents, Json.str(located, "addressId"));
        if (recent == null) {
            for (JsonObject r : customer.recents) {
                String caption = Json.str(r, "caption");
                if (caption != null && caption.equalsIgnoreCase(Json.str(located, "caption"))) recent = r;
            }
        }
        if (recent == null) {
            recent = located;
            Json.put(recent, "customerType", customer.type);
            Json.put(recent, "global", false);
            Json.put(recent, "usageCount", 0);
            Json.put(recent, "pickupUsageCount", 0);
            Json.put(recent, "dropUsageCount", 0);
            customer.recents.add(recent);
        }
        recent.addProperty("usageCount", Json.integer(recent, "usageCount") + 1);
        if ("P".equals(stopType)) recent.addProperty("pickupUsageCount", Json.integer(recent, "pickupUsageCount") + 1);
        if ("D".equals(stopType)) recent.addProperty("dropUsageCount", Json.integer(recent, "dropUsageCount") + 1);
        Json.put(recent, "lastUsedTs", new Date());
        return recent;
    }

    // ---------------------------------------------------------------- address book

    private static JsonObject createFavourite(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        JsonObject dto = Json.objAt(c.body, "favouriteAddress");
        String name = Json.str(dto, "favouriteName");
        if (name == null || name.trim().isEmpty()) return Json.status("FIELDS_VALIDATION_FAILED", "Enter a name for the address");
        JsonObject address = located(c.state, Json.objAt(dto, "address"));
        if (address == null) return Json.status("DATA_NOT_FOUND", "The address could not be located");
        name = name.trim();
        JsonObject existing = findByAddressId(customer.favourites, Json.str(address, "addressId"));
        for (JsonObject f : customer.favourites) {
            if (f != existing && name.equalsIgnoreCase(Json.str(f, "favouriteName"))) {
                return Json.status("FIELDS_VALIDATION_FAILED", "An address named \"" + name + "\" already exists");
            }
        }
        JsonObject favourite = existing != null ? existing : address;
        favourite.addProperty("favouriteName", name);
        favourite.remove("note");
        Json.put(favourite, "note", Json.str(dto, "note"));
        favourite.addProperty("customerType", customer.type);
        favourite.addProperty("global", false);
        if (existing == null) customer.favourites.add(favourite);
        return Json.put(Json.ok(), "address", Json.copy(favourite));
    }

    private static JsonObject editFavourite(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        JsonObject dto = Json.objAt(c.body, "favouriteAddress");
        JsonObject address = Json.objAt(dto, "address");
        JsonObject favourite = findByAddressId(customer.favourites, Json.str(address, "addressId"));
        if (favourite == null) return Json.status("DATA_NOT_FOUND", "The address is not in the address book");
        String name = Json.str(dto, "favouriteName");
        if (name == null || name.trim().isEmpty()) return Json.status("FIELDS_VALIDATION_FAILED", "Enter a name for the address");
        for (JsonObject f : customer.favourites) {
            if (f != favourite && name.trim().equalsIgnoreCase(Json.str(f, "favouriteName"))) {
                return Json.status("FIELDS_VALIDATION_FAILED", "An address named \"" + name.trim() + "\" already exists");
            }
        }
        favourite.addProperty("favouriteName", name.trim());
        favourite.remove("note");
        Json.put(favourite, "note", Json.str(dto, "note"));
        return Json.put(Json.ok(), "address", Json.copy(favourite));
    }

    private static JsonObject deleteFavourite(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        String addressId = Json.str(c.body, "addressId");
        JsonObject favourite = findByAddressId(customer.favourites, addressId);
        if (favourite == null) return Json.status("DATA_NOT_FOUND", "The address is not in the address book");
        customer.favourites.remove(favourite);
        if (Json.bool(c.body, "deleteRecent")) customer.recents.remove(findByAddressId(customer.recents, addressId));
        return Json.put(Json.ok(), "address", Json.copy(favourite));
    }

    private static JsonObject loadAllFavourites(Router.Call c) {
        List<Customer> customers = c.customers();
        if (customers.isEmpty()) return c.notLoggedIn();
        List<JsonObject> out = new ArrayList<>();
        for (Customer customer : customers) out.addAll(copies(customer.favourites));
        return Json.put(Json.ok(), "addresses", out);
    }

    /** A recent address as sent: with the favourite name and note of the same address, if any. */
    private static JsonObject recentOut(Customer customer, JsonObject recent) {
        JsonObject o = Json.copy(recent);
        JsonObject favourite = findByAddressId(customer.favourites, Json.str(recent, "addressId"));
        o.remove("favouriteName");
        if (favourite != null) {
            Json.put(o, "favouriteName", Json.str(favourite, "favouriteName"));
            Json.put(o, "note", Json.str(favourite, "note"));
        }
        return o;
    }

    private static JsonObject loadRecents(Router.Call c) {
        List<Customer> customers = c.customers();
        if (customers.isEmpty()) return c.notLoggedIn();
        List<JsonObject> out = new ArrayList<>();
        for (Customer customer : customers) {
            for (JsonObject r : customer.recents) out.add(recentOut(customer, r));
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.dateAt(o, "lastUsedTs"),
                Comparator.nullsLast(Comparator.reverseOrder())));
        return Json.put(Json.ok(), "addresses", out);
    }

    /** CustomerAddressDto list of a data-set kind for a customer type. */
    private static List<JsonObject> customerAddresses(ServerState s, String type, String... sources) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : bySource(s, sources)) {
            JsonArray types = Json.arrAt(a, "customerTypes");
            if (types != null && !types.contains(new com.google.gson.JsonPrimitive(type))) continue;
            JsonObject o = out(a);
            o.addProperty("customerType", type);
            out.add(o);
        }
        return out;
    }

    /** The addresses a customer may book: its address book and the transport addresses of the data set. */
    static JsonObject available(ServerState s, Customer customer) {
        List<JsonObject> book = new ArrayList<>();
        for (JsonObject f : customer.favourites) {
            JsonObject recent = findByAddressId(customer.recents, Json.str(f, "addressId"));
            JsonObject o = Json.copy(f);
            for (String k : new String[]{"usageCount", "pickupUsageCount", "dropUsageCount"}) {
                Json.put(o, k, recent == null ? Integer.valueOf(0) : Json.integer(recent, k));
            }
            book.add(o);
        }
        JsonObject reply = Json.ok();
        Json.put(reply, "book", book);
        Json.put(reply, "airports", customerAddresses(s, customer.type, "AIRPORT", "AIRPORT_TERMINAL", "AIRPORT_MEETING_POINT"));
        Json.put(reply, "trains", customerAddresses(s, customer.type, "TRAIN", "TRAIN_MEETING_POINT"));
        Json.put(reply, "ships", customerAddresses(s, customer.type, "SHIP_TERMINAL", "BERTH"));
        return reply;
    }

    private static JsonObject loadAvailable(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        return available(c.state, customer);
    }

    /**
     * The stops of a corporate customer's booking that its account's restrictions no longer
     * allow: a restricted stop (pickup/intermediate/drop, by position) must be one of the
     * available addresses.
     */
    private static JsonObject checkJobStops(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        String jobId = Json.str(c.body, "jobId");
        JsonObject booking = jobId == null ? null : c.state.bookings.get(jobId);
        if (booking == null || c.state.bookingOwners.get(jobId) != customer) {
            return Json.status("DATA_NOT_FOUND", "The booking was not found");
        }
        List<JsonObject> restricted = new ArrayList<>();
        JsonObject restrictions = customer.account == null ? null : customer.account.restrictions;
        JsonArray stops = Json.arrAt(booking, "stops");
        if (restrictions != null && stops != null) {
            JsonObject allowed = available(c.state, customer);
            List<JsonObject> allowedList = new ArrayList<>();
            for (String k : new String[]{"book", "airports", "trains", "ships"}) {
                for (JsonElement e : allowed.getAsJsonArray(k)) allowedList.add(e.getAsJsonObject());
            }
            for (int i = 0; i < stops.size(); i++) {
                JsonObject stop = stops.get(i).getAsJsonObject();
                String flag = i == 0 ? "pickupRestricted" : i == stops.size() - 1 ? "dropRestricted" : "intermediateRestricted";
                if (!Json.bool(restrictions, flag)) continue;
                JsonObject address = Json.objAt(stop, "address");
                JsonObject known = resolve(c.state, address);
                String id = known != null ? Json.str(known, "addressId") : Json.str(address, "addressId");
                String caption = Json.str(address, "caption");
                boolean ok = false;
                for (JsonObject a : allowedList) {
                    if ((id != null && id.equals(Json.str(a, "addressId")))
                            || (caption != null && caption.equalsIgnoreCase(Json.str(a, "caption")))) ok = true;
                }
                if (!ok) restricted.add(Json.copy(stop));
            }
        }
        JsonObject reply = Json.put(Json.ok(), "stops", restricted);
        if (!restricted.isEmpty()) reply.addProperty("message", "Some stops of this booking are not allowed for your account");
        return reply;
    }

    // ---------------------------------------------------------------- search

    /** Addresses a search may return: places, not the meeting points and berths chosen under them. */
    private static boolean searchable(JsonObject a) {
        String source = Json.str(a, "source");
        return !"AIRPORT_MEETING_POINT".equals(source) && !"TRAIN_MEETING_POINT".equals(source)
                && !"MEETING_POINT".equals(source) && !"BERTH".equals(source);
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    /** Every word of the query starts a word of the caption ("above bar" finds "12 Above Bar Street"). */
    static boolean matches(String caption, List<String> query) {
        List<String> captionWords = words(caption);
        for (String q : query) {
            boolean found = false;
            for (String w : captionWords) if (w.startsWith(q)) found = true;
            if (!found) return false;
        }
        return true;
    }

    private static int limit(Router.Call c, int fallback) {
        Integer limit = Json.integer(c.body, "limit");
        return limit == null || limit <= 0 ? fallback : limit;
    }

    private static JsonObject searchByName(Router.Call c) {
        String text = Json.str(c.body, "searchString");
        List<String> query = words(text == null ? "" : text);
        List<JsonObject> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (JsonObject a : c.state.addresses.values()) {
                if (searchable(a) && matches(Json.str(a, "caption"), query)) found.add(a);
            }
        }
        Double lat = Json.num(c.body, "latitude"), lng = Json.num(c.body, "longitude");
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(a -> distance(a, lat, lng)));
        } else {
            found.sort(Comparator.comparing(a -> Json.str(a, "caption")));
        }
        int limit = limit(c, Json.integer(c.state.systemSettings, "addressLoadingLimit"));
        return list(found.subList(0, Math.min(limit, found.size())));
    }

    private static JsonObject searchByPosition(Router.Call c) {
        Double lat = Json.num(c.body, "latitude"), lng = Json.num(c.body, "longitude");
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Json.status("INVALID_COORDINATES", "The position is not valid");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state.addresses.values()) {
            if (searchable(a) && distance(a, lat, lng) <= POSITION_RADIUS_M) found.add(a);
        }
        found.sort(Comparator.comparingDouble(a -> distance(a, lat, lng)));
        int limit = limit(c, 1);
        return list(found.subList(0, Math.min(limit, found.size())));
    }

    private static JsonObject details(Router.Call c) {
        JsonObject known = resolve(c.state, c.body);
        if (known == null) return Json.status("DATA_NOT_FOUND", "The address could not be found");
        return Json.put(Json.ok(), "address", out(known));
    }

    private static JsonObject byId(Router.Call c, String source) {
        JsonObject a = c.state.addresses.get(String.valueOf(Json.str(c.body, "addressId")));
        if (a == null || !source.equals(Json.str(a, "source"))) return Json.status("DATA_NOT_FOUND", "The address was not found");
        return Json.put(Json.ok(), "address", out(a));
    }

    /** The request's lastUpdateDate is at or after the data's last change: nothing new to send. */
    private static boolean upToDate(Router.Call c) {
        Date since = Json.dateAt(c.body, "lastUpdateDate");
        return since != null && !since.before(c.state.addressesUpdated);
    }

    private static JsonObject hierarchy(Router.Call c, String... sources) {
        JsonObject reply = upToDate(c) ? list(new ArrayList<>()) : list(bySource(c.state, sources));
        Json.put(reply, "deleted", new ArrayList<>());
        Json.put(reply, "lastUpdateDate", c.state.addressesUpdated);
        return reply;
    }

    private static JsonObject specialPlacesHierarchy(Router.Call c) {
        JsonObject reply = hierarchy(c, "SPECIAL_PLACE");
        Json.put(reply, "types", upToDate(c) ? new ArrayList<>() : copies(c.state.specialPlaceTypes));
        Json.put(reply, "deletedTypes", new ArrayList<>());
        return reply;
    }

    /** The children of the request's parentId, which must be an address of parentSource. */
    private static JsonObject children(Router.Call c, String parentSource, String childSource) {
        String parentId = Json.str(c.body, "parentId");
        JsonObject parent = parentId == null ? null : c.state.addresses.get(parentId);
        if (parent == null || !parentSource.equals(Json.str(parent, "source"))) {
            return Json.status("DATA_NOT_FOUND", "The address was not found");
        }
        return list(childrenOf(c.state, parentId, childSource));
    }

    private static JsonObject specialPlaces(Router.Call c) {
        String typeId = Json.str(c.body, "parentId");
        boolean known = false;
        for (JsonObject t : c.state.specialPlaceTypes) if (Json.str(t, "id").equals(typeId)) known = true;
        if (!known) return Json.status("DATA_NOT_FOUND", "The place type was not found");
        return list(childrenOf(c.state, typeId, "SPECIAL_PLACE"));
    }

    /**
     * Meeting points under an airport, a terminal or (for a meeting point) its terminal: one entry
     * per requested customer type the point serves, with that customerType.
     */
    private static JsonObject terminalMeetingPoints(Router.Call c) {
        String parentId = Json.str(c.body, "parentId");
        JsonObject parent = parentId == null ? null : c.state.addresses.get(parentId);
        if (parent != null && "AIRPORT_MEETING_POINT".equals(Json.str(parent, "source"))) {
            parent = c.state.addresses.get(Json.str(parent, "parentId"));
        }
        if (parent == null) return Json.status("DATA_NOT_FOUND", "The address was not found");
        List<JsonObject> points = new ArrayList<>();
        String source = Json.str(parent, "source");
        if ("AIRPORT".equals(source)) {
            for (JsonObject t : childrenOf(c.state, Json.str(parent, "addressId"), "AIRPORT_TERMINAL")) {
                points.addAll(childrenOf(c.state, Json.str(t, "addressId"), "AIRPORT_MEETING_POINT"));
            }
        } else if ("AIRPORT_TERMINAL".equals(source)) {
            points.addAll(childrenOf(c.state, Json.str(parent, "addressId"), "AIRPORT_MEETING_POINT"));
        } else {
            return Json.status("DATA_NOT_FOUND", "The address is not an airport or terminal");
        }
        JsonArray types = Json.arrAt(c.body, "customerTypes");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : points) {
            JsonArray serves = Json.arrAt(p, "customerTypes");
            if (types == null) continue;
            for (JsonElement t : types) {
                if (serves != null && !serves.contains(t)) continue;
                JsonObject o = out(p);
                o.add("customerType", t.deepCopy());
                out.add(o);
            }
        }
        return Json.put(Json.ok(), "meetingPoints", out);
    }
}
