package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Discounts of the stand-in booking server: a few promo codes anyone may enter, a pool of voucher
 * numbers each good for one journey, and a loyalty card every retail customer holds. Their rules
 * turn a fare into discount lines, or say why a discount can't be used.
 */
final class PaymentDiscounts {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String VOUCHERS = "payment.vouchers";

    /** Discounts that apply to one fare, and those that don't with the reason. */
    static final class Outcome {
        final List<String> names = new ArrayList<>();
        final List<Double> amounts = new ArrayList<>();
        /** Each as the app reads a DiscountDetailsDto: the discount and a reason. */
        final List<JsonObject> excluded = new ArrayList<>();

        double total() {
            double t = 0;
            for (double a : amounts) t += a;
            return t;
        }
    }

    private PaymentDiscounts() {
    }

    // ---- promo codes ----

    /**
     * The promo code as the app reads it, or null when there is no such code. The app shows a promo
     * code's discount as a percentage ("%s%% off"), so each is one: its bare number of per cent.
     */
    static JsonObject promoCode(String code) {
        if (code == null) return null;
        switch (code.trim().toUpperCase()) {
            case "WELCOME10":
                return promo("WELCOME10", "10", "10% off your first journey");
            case "SAVE5":
                return promo("SAVE5", "5", "5% off journeys of £15.00 or more");
            case "NIGHT20":
                return promo("NIGHT20", "20", "20% off pickups between 22:00 and 05:00");
            case "SPRING24":
                return promo("SPRING24", "15", "15% off spring journeys, ended 31/05/2024");
            default:
                return null;
        }
    }

    private static JsonObject promo(String number, String discount, String description) {
        return Json.obj("number", number, "discount", discount, "description", description);
    }

    /** Why the code can't be used for this customer's pickup at the given time, or null. */
    static String promoProblem(ServerState s, ServerState.Customer c, String code, Date pickup) {
        JsonObject promo = promoCode(code);
        if (promo == null) return "There is no promo code " + code;
        String number = Json.str(promo, "number");
        if ("SPRING24".equals(number)) return "The promo code " + number + " has expired";
        if ("WELCOME10".equals(number) && c != null) {
            for (String id : c.bookingIds) {
                JsonObject b = s.bookings.get(id);
                if (b != null && !Integer.valueOf(8).equals(Json.integer(b, "status"))) {
                    return "The promo code " + number + " is for a first journey only";
                }
            }
        }
        if ("NIGHT20".equals(number)) {
            Calendar cal = Calendar.getInstance(Json.zone);
            cal.setTime(pickup == null ? new Date() : pickup);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour >= 5 && hour < 22) return "The promo code " + number + " is for pickups between 22:00 and 05:00";
        }
        return null;
    }

    // ---- vouchers ----

    /** The voucher pool by number: each {id, number, discount, expirationDate, off, percent, redeemedBy?}. */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> vouchers(ServerState s) {
        Map<String, JsonObject> pool = (Map<String, JsonObject>) s.extra.get(VOUCHERS);
        if (pool == null) {
            pool = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            seed(pool, "VCH-5OFF-2001", 5, 0, now + 180 * DAY);
            seed(pool, "VCH-5OFF-2002", 5, 0, now + 180 * DAY);
            seed(pool, "VCH-10PCT-3001", 0, 10, now + 90 * DAY);
            seed(pool, "VCH-20OFF-4001", 20, 0, now + 365 * DAY);
            seed(pool, "VCH-OLD-1001", 5, 0, now - 10 * DAY);
            s.extra.put(VOUCHERS, pool);
        }
        return pool;
    }

    static void seed(Map<String, JsonObject> pool, String number, double off, int percent, long expires) {
        pool.put(number, Json.obj("id", BookingCatalog.id("voucher", number), "number", number,
                "discount", percent > 0 ? String.valueOf(percent) : BookingCatalog.money(off),
                "expirationDate", new Date(expires), "off", off, "percent", percent));
    }

    /** The voucher as the app reads it, for the given customer type. */
    static JsonObject voucherJson(JsonObject v, String customerType) {
        return Json.obj("id", Json.str(v, "id"), "number", Json.str(v, "number"), "discount", Json.str(v, "discount"),
                "expirationDate", Json.get(v, "expirationDate"), "available", true, "customerType", customerType);
    }

    static JsonObject voucherById(ServerState s, String id) {
        for (JsonObject v : vouchers(s).values()) if (Json.str(v, "id").equals(id)) return v;
        return null;
    }

    /** Why the voucher can't be used by this customer, or null. */
    static String voucherProblem(ServerState.Customer c, JsonObject v) {
        if (v == null) return "There is no such voucher";
        Date expires = Json.dateAt(v, "expirationDate");
        if (expires != null && expires.before(new Date())) return "The voucher " + Json.str(v, "number") + " has expired";
        String by = Json.str(v, "redeemedBy");
        if (by != null && (c == null || !by.equals(c.id))) return "The voucher " + Json.str(v, "number") + " has been used";
        if (by != null) return "The voucher " + Json.str(v, "number") + " has been used on an earlier journey";
        return null;
    }

    /** Marks the voucher of the booking as used by the customer and takes it out of the wallet. */
    static void redeem(ServerState s, ServerState.Customer c, JsonObject voucherRef) {
        JsonObject v = voucherRef == null ? null : voucherById(s, Json.str(voucherRef, "id"));
        if (v == null || c == null) return;
        v.addProperty("redeemedBy", c.id);
        c.vouchers.removeIf(w -> Json.str(v, "id").equals(Json.str(w, "id")));
    }

    // ---- loyalty cards ----

    /** The customer's loyalty cards; a retail customer holds one, numbered from the account. */
    static List<JsonObject> loyaltyCards(ServerState.Customer c) {
        if (c.loyaltyCards.isEmpty() && "RETAIL".equals(c.type)) {
            String digits = c.id.replaceAll("[^0-9]", "");
            c.loyaltyCards.add(Json.obj("id", BookingCatalog.id("loyalty", c.id), "name", "City Miles",
                    "number", "CM" + (digits + "00000000").substring(0, 8), "discount", "5",
                    "defaultCard", true, "available", true, "customerType", c.type));
        }
        return c.loyaltyCards;
    }

    // ---- applying them ----

    /**
     * What the discounts named in a job request (promoCode, voucher, loyaltyCard) take off the
     * fare. A voucher and a promo code don't combine: the voucher wins. The loyalty card's share
     * is taken from what is left.
     */
    static Outcome apply(ServerState s, ServerState.Customer c, JsonObject request, double fare, Date pickup) {
        Outcome o = new Outcome();
        double left = fare;
        JsonObject voucherRef = Json.objAt(request, "voucher");
        boolean voucherUsed = false;
        if (voucherRef != null) {
            JsonObject v = voucherById(s, Json.str(voucherRef, "id"));
            if (v == null && Json.str(voucherRef, "number") != null) v = vouchers(s).get(Json.str(voucherRef, "number"));
            String problem = voucherProblem(c, v);
            if (problem != null) {
                o.excluded.add(Json.obj("voucher", voucherRef, "reason", problem));
            } else {
                double percent = Json.num(v, "percent");
                double off = percent > 0 ? left * percent / 100 : Math.min(left, Json.num(v, "off"));
                off = BookingCatalog.round2(off);
                o.names.add("Voucher " + Json.str(v, "number"));
                o.amounts.add(off);
                left -= off;
                voucherUsed = true;
            }
        }
        String code = Json.str(request, "promoCode");
        if (code != null && !code.trim().isEmpty()) {
            JsonObject promo = promoCode(code);
            String problem = voucherUsed ? "A promo code can't be used together with a voucher"
                    : promoProblem(s, c, code, pickup);
            String number = promo == null ? code : Json.str(promo, "number");
            if (problem == null && "SAVE5".equals(number) && fare < 15) {
                problem = "The promo code SAVE5 is for journeys of £15.00 or more";
            }
            if (problem != null) {
                o.excluded.add(Json.obj("promoCode", promo != null ? promo : Json.obj("number", code), "reason", problem));
            } else {
                double off = left * Integer.parseInt(Json.str(promo, "discount")) / 100.0;
                off = BookingCatalog.round2(off);
                o.names.add("Promo code " + number);
                o.amounts.add(off);
                left -= off;
            }
        }
        JsonObject cardRef = Json.objAt(request, "loyaltyCard");
        if (cardRef != null) {
            JsonObject card = null;
            if (c != null) {
                for (JsonObject l : loyaltyCards(c)) {
                    if (Json.str(l, "id").equals(Json.str(cardRef, "id"))) card = l;
                }
            }
            if (card == null) {
                o.excluded.add(Json.obj("loyaltyCard", cardRef, "reason", "This loyalty card is not on your account"));
            } else {
                double off = BookingCatalog.round2(left * 0.05);
                o.names.add(Json.str(card, "name") + " " + Json.str(card, "number"));
                o.amounts.add(off);
            }
        }
        return o;
    }
}
