package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in booking company offers: its vehicle types (services) and their tariffs, the
 * payment types, special instructions, corporate references, airlines and the cars on the road.
 * Ids are derived from names, so they stay the same from one start to the next.
 */
final class BookingCatalog {

    static final String CURRENCY = "GBP";
    /** Radius around the data set's streets that the company serves at all, in metres. */
    static final double SERVICE_RADIUS = 40000;
    /** Radius around the city centre that the company's own cars cover; beyond it partners drive. */
    static final double FLEET_RADIUS = 12000;
    /** Earliest pre-booking, in minutes from now; later than that a pickup is pre-booked. */
    static final int MIN_PREBOOK_MINUTES = 30;
    static final int MAX_PREBOOK_DAYS = 30;

    /** One vehicle type and its tariff, in pounds. */
    static final class Tariff {
        final String code, caption, description, vehicle, vehicleName;
        final int passengers, smallBags, bigBags;
        final double base, perKm, perMinute, minimum, hourly;
        final boolean asapOnly, offer;
        /** Cars of this type per square kilometre cell of the fleet grid (0..2). */
        final int density;
        final List<String> payments;
        /** A delivery service: it carries goods, with a contact at each stop and one stop paying. */
        boolean delivery;

        Tariff(String code, String caption, String description, String vehicle, String vehicleName,
               int passengers, int smallBags, int bigBags, double base, double perKm, double perMinute,
               double minimum, double hourly, boolean asapOnly, boolean offer, int density, String... payments) {
            this.code = code;
            this.caption = caption;
            this.description = description;
            this.vehicle = vehicle;
            this.vehicleName = vehicleName;
            this.passengers = passengers;
            this.smallBags = smallBags;
            this.bigBags = bigBags;
            this.base = base;
            this.perKm = perKm;
            this.perMinute = perMinute;
            this.minimum = minimum;
            this.hourly = hourly;
            this.asapOnly = asapOnly;
            this.offer = offer;
            this.density = density;
            this.payments = Arrays.asList(payments);
        }

        String id() {
            return BookingCatalog.id("service", code);
        }

        /** Makes this a delivery service. */
        Tariff delivering() {
            delivery = true;
            return this;
        }
    }

    static final List<Tariff> TARIFFS = Collections.unmodifiableList(Arrays.asList(
            new Tariff("STANDARD", "Standard", "A saloon for up to 4 passengers", "SEDAN", "Saloon",
                    4, 2, 1, 3.20, 1.55, 0.20, 6.00, 32, false, false, 2, "CASH", "CREDIT_CARD", "PAY_PAL", "INVOICE", "GOOGLE_PAY"),
            new Tariff("ESTATE", "Estate", "Room for 4 passengers and their luggage", "ESTATE", "Estate",
                    4, 2, 3, 3.60, 1.75, 0.22, 7.00, 36, false, false, 1, "CASH", "CREDIT_CARD", "PAY_PAL", "INVOICE", "GOOGLE_PAY"),
            new Tariff("EXECUTIVE", "Executive", "A business car with a suited driver", "BUSINESS", "Business",
                    3, 2, 2, 6.00, 2.60, 0.35, 15.00, 55, false, false, 1, "CREDIT_CARD", "PAY_PAL", "INVOICE", "GOOGLE_PAY"),
            new Tariff("MINIBUS", "Minibus", "Up to 7 passengers with luggage", "MINIVAN", "Minivan",
                    7, 4, 4, 6.50, 2.20, 0.30, 14.00, 48, false, false, 1, "CASH", "CREDIT_CARD", "PAY_PAL", "INVOICE"),
            new Tariff("BLACK_CAB", "Black cab", "A licensed cab, for now only", "BLACK_CAB", "Black cab",
                    5, 2, 2, 3.80, 2.00, 0.25, 6.40, 0, true, false, 2, "CASH", "CREDIT_CARD", "INVOICE"),
            new Tariff("COURIER", "Courier", "A van for parcels, handed over at each stop", "VAN", "Van",
                    1, 4, 6, 5.00, 1.80, 0.20, 10.00, 0, false, false, 1, "CASH", "CREDIT_CARD", "INVOICE").delivering(),
            new Tariff("PARTNER", "Partner car", "A partner company's car, found on request", "ANY_VEHICLE", "Any vehicle",
                    4, 2, 1, 4.50, 1.90, 0.22, 9.00, 0, true, true, 1, "CASH", "CREDIT_CARD", "INVOICE")));

    private static final Map<String, String> PAYMENT_NAMES = new LinkedHashMap<>();

    static {
        PAYMENT_NAMES.put("CASH", "Cash");
        PAYMENT_NAMES.put("CREDIT_CARD", "Card");
        PAYMENT_NAMES.put("PAY_PAL", "PayPal");
        PAYMENT_NAMES.put("INVOICE", "Account");
        PAYMENT_NAMES.put("GOOGLE_PAY", "Google Pay");
    }

    private BookingCatalog() {
    }

    static String id(String kind, String name) {
        return UUID.nameUUIDFromBytes((kind + ":" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static Tariff tariff(String serviceId) {
        if (serviceId == null) return null;
        for (Tariff t : TARIFFS) if (t.id().equals(serviceId)) return t;
        return null;
    }

    static Tariff tariffByCode(String code) {
        for (Tariff t : TARIFFS) if (t.code.equals(code)) return t;
        return null;
    }

    // ---- where the company works ----

    /** Centre of the data set's street addresses (or of all of them); null when there are none. */
    static double[] centre(ServerState s) {
        double lat = 0, lon = 0;
        int n = 0;
        for (int pass = 0; pass < 2 && n == 0; pass++) {
            for (JsonObject a : s.addresses.values()) {
                if (pass == 0 && !"THIRD_PARTY".equals(Json.str(a, "source"))) continue;
                double[] p = BookingGeo.point(a);
                if (p == null) continue;
                lat += p[0];
                lon += p[1];
                n++;
            }
        }
        return n == 0 ? null : new double[]{lat / n, lon / n};
    }

    /** Whether the company takes pickups at p at all. */
    static boolean served(ServerState s, double[] p) {
        double[] c = centre(s);
        return c == null || BookingGeo.distance(c, p) <= SERVICE_RADIUS;
    }

    /** Whether the company's own cars come to p (else only partner cars do). */
    static boolean ownFleet(ServerState s, double[] p) {
        double[] c = centre(s);
        return c == null || BookingGeo.distance(c, p) <= FLEET_RADIUS;
    }

    /** Services offered at p: own vehicle types inside the fleet area, the partner car beyond it. */
    static List<Tariff> tariffsAt(ServerState s, double[] p) {
        List<Tariff> out = new ArrayList<>();
        if (p == null || !served(s, p)) return out;
        boolean own = ownFleet(s, p);
        for (Tariff t : TARIFFS) if (t.offer != own) out.add(t);
        return out;
    }

    // ---- payment types ----

    static List<String> paymentCodes(String customerType, boolean googlePay) {
        List<String> codes = new ArrayList<>();
        if ("CORPORATE".equals(customerType)) {
            codes.add("INVOICE");
            codes.add("CREDIT_CARD");
        } else {
            codes.add("CASH");
            codes.add("CREDIT_CARD");
            if ("RETAIL".equals(customerType)) codes.add("PAY_PAL");
        }
        if (googlePay && !"CORPORATE".equals(customerType)) codes.add("GOOGLE_PAY");
        return codes;
    }

    /** No "available": the app marks the offered list's rows itself and replaces them on each load. */
    static JsonObject paymentType(String code, String customerType) {
        boolean card = "CREDIT_CARD".equals(code);
        boolean defaultType = "CORPORATE".equals(customerType) ? "INVOICE".equals(code) : "CASH".equals(code);
        return Json.obj("code", code, "name", PAYMENT_NAMES.getOrDefault(code, code),
                "defaultType", defaultType, "creditCardsAvailable", card,
                "askReference", "INVOICE".equals(code),
                "cvcRequiredForNewCreditCards", card, "cvcRequiredForExistingCreditCards", false,
                "payInCar", "CASH".equals(code), "customerType", customerType);
    }

    static String paymentName(String code) {
        return PAYMENT_NAMES.getOrDefault(code, code);
    }

    // ---- services ----

    /** The JSON the app reads as a JobService; the description tells how far the nearest car is. */
    static JsonObject service(ServerState s, Tariff t, String customerType, double[] pickup, boolean googlePay) {
        List<String> allowed = new ArrayList<>();
        JsonObject unavailable = new JsonObject();
        for (String code : paymentCodes(customerType, googlePay)) {
            if (t.payments.contains(code)) {
                allowed.add(code);
            } else {
                unavailable.addProperty(code, t.caption + " journeys can't be paid by " + paymentName(code));
            }
        }
        String description = t.description;
        if (pickup != null) {
            Integer eta = BookingFleet.eta(s, t, pickup, new java.util.Date());
            description += eta == null ? " - no car free nearby" : " - nearest car " + eta + " min away";
        }
        String tariffText = String.format(Locale.UK, "%s + %s/km + %s/min, minimum %s",
                money(t.base), money(t.perKm), money(t.perMinute), money(t.minimum))
                + (t.hourly > 0 ? ", as directed " + money(t.hourly) + "/h" : "");
        return Json.obj("id", t.id(), "caption", t.caption, "description", description,
                "tariffDescription", tariffText, "shortTariffDescription", "from " + money(t.minimum),
                "passengerCount", t.passengers, "defaultSmallBags", Math.min(1, t.smallBags),
                "defaultBigBags", 0, "offerService", t.offer,
                "routeSettings", Json.obj("waitAndReturnAvailable", !t.offer, "destinationUnknownAvailable", !t.offer,
                        "asDirectedAvailable", t.hourly > 0, "minAsDirectedMinutes", t.hourly > 0 ? 60 : null),
                "capacityRequirementsSettings", Json.obj("bagsCapacityUnits", t.smallBags + 2 * t.bigBags,
                        "bigBagCapacityUnits", 2.0, "smallBagCapacityUnits", 1.0, "passengerCapacityUnits", 1.0,
                        "requiredForAirports", true, "requiredForShips", true, "requiredForTrains", false,
                        "allowLargeBagsInInterior", t.passengers > 4),
                "customerType", customerType,
                "vehicleModelType", Json.obj("code", t.vehicle, "name", t.vehicleName),
                "asapOnly", t.asapOnly, "delivery", t.delivery,
                "availablePaymentTypes", allowed, "unavailablePaymentTypes", unavailable);
    }

    // ---- special instructions ----

    static JsonArray instructions(Tariff t) {
        JsonArray a = new JsonArray();
        a.add(instruction("CHILD_SEAT", "Child seat", false, null, true, true, "ENUM",
                Arrays.asList("Infant carrier", "Toddler seat", "Booster cushion")));
        a.add(instruction("PET", "Travelling with a pet", false, null, false, false, null, null));
        a.add(instruction("NAME_BOARD", "Meet with a name board", false, null, true, true, "STRING", null));
        a.add(instruction("QUIET", "Quiet ride", false, null, false, false, null, null));
        if (t.passengers > 4) {
            a.add(instruction("WHEELCHAIR", "Wheelchair space", false, null, true, false, "INTEGER", null));
        }
        return a;
    }

    /** The instruction of a code, whichever vehicle type offers it. */
    static JsonObject instruction(String code) {
        for (com.google.gson.JsonElement e : instructions(tariffByCode("MINIBUS"))) {
            if (code.equals(Json.str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject instruction(String code, String name, boolean preference, String preferenceValue,
                                          boolean parameter, boolean mandatory, String type, List<String> values) {
        return Json.obj("id", id("instruction", code), "name", name, "code", code, "preference", preference,
                "preferenceValue", preferenceValue, "parameterExists", parameter, "parameterMandatory", mandatory,
                "parameterType", type, "values", values);
    }

    // ---- corporate references ----

    static final String COST_CENTRE = id("reference", "COST_CENTRE");
    static final String PROJECT = id("reference", "PROJECT");
    static final String PURCHASE_ORDER = id("reference", "PURCHASE_ORDER");

    static JsonArray references(ServerState s) {
        JsonArray a = new JsonArray();
        a.add(Json.obj("id", COST_CENTRE, "name", "Cost centre", "tooltip", "The cost centre this journey is charged to",
                "mandatory", s.requiredReferences.contains("Cost centre"), "mustBeInList", true, "showOptions", true,
                "defaultOption", "CC-100 Operations"));
        a.add(Json.obj("id", PROJECT, "name", "Project", "tooltip", "A project of the chosen cost centre",
                "dependOn", COST_CENTRE, "mandatory", s.requiredReferences.contains("Project"), "mustBeInList", true, "showOptions", true));
        a.add(Json.obj("id", PURCHASE_ORDER, "name", "Purchase order", "tooltip", "PO- followed by six digits",
                "pattern", "PO-[0-9]{6}", "mandatory", s.requiredReferences.contains("Purchase order"), "mustBeInList", false,
                "showOptions", false));
        return a;
    }

    /** The choices of a reference; for the project, those of the given cost centre (all when null). */
    static List<String> referenceOptions(String referenceId, String masterValue) {
        if (COST_CENTRE.equals(referenceId)) {
            return Arrays.asList("CC-100 Operations", "CC-200 Sales", "CC-300 Finance", "CC-400 Engineering");
        }
        if (PROJECT.equals(referenceId)) {
            Map<String, List<String>> byCentre = new LinkedHashMap<>();
            byCentre.put("CC-100", Arrays.asList("OPS-FLEET", "OPS-DEPOT"));
            byCentre.put("CC-200", Arrays.asList("SAL-UK", "SAL-EXPORT"));
            byCentre.put("CC-300", Arrays.asList("FIN-AUDIT"));
            byCentre.put("CC-400", Arrays.asList("ENG-PLATFORM", "ENG-DEVICES", "ENG-TOOLS"));
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byCentre.entrySet()) {
                if (masterValue == null || masterValue.startsWith(e.getKey())) out.addAll(e.getValue());
            }
            return out;
        }
        return Collections.emptyList();
    }

    // ---- airlines ----

    static final String[][] AIRLINES = {
            {"British Airways", "BA", "BAW"}, {"easyJet", "U2", "EZY"}, {"Ryanair", "FR", "RYR"},
            {"Loganair", "LM", "LOG"}, {"KLM", "KL", "KLM"}, {"Aer Lingus", "EI", "EIN"},
            {"Eastern Airways", "T3", "EZE"}, {"Blue Islands", "SI", "BCI"}, {"Lufthansa", "LH", "DLH"},
            {"Air France", "AF", "AFR"}};

    static final String[] ORIGINS = {"Amsterdam", "Dublin", "Edinburgh", "Glasgow", "Jersey", "Guernsey",
            "Paris", "Frankfurt", "Belfast", "Manchester", "Malaga", "Geneva"};

    static JsonObject airline(String[] a) {
        return Json.obj("id", id("airline", a[1]), "name", a[0], "iata", a[1], "icao", a[2]);
    }

    // ---- money ----

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        String s = String.format(Locale.UK, "£%.2f", Math.abs(v));
        return v < 0 ? "-" + s : s;
    }

    /** A PriceField: value, currency and the text the app shows. */
    static JsonObject amount(double v) {
        return Json.obj("value", BigDecimal.valueOf(round2(v)).setScale(2, RoundingMode.HALF_UP),
                "currency", CURRENCY, "formattedValue", money(round2(v)));
    }
}
