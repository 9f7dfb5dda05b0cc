package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fares of the stand-in booking server: a vehicle type's tariff over the route through the stops
 * (distance and time in the traffic of the pickup hour), or by the hour when the car is hired as
 * directed, plus night and airport surcharges, less the discounts the job names.
 */
final class BookingPricing {

    static final double VAT = 0.20;
    static final double AIRPORT_FEE = 3.00;
    static final double WAITING_FEE = 5.00;
    static final double NIGHT_FACTOR = 1.2;

    /** A computed fare. */
    static final class Quote {
        double fare;
        double total;
        String prefix;
        PaymentDiscounts.Outcome discounts;
        /** As-directed minutes after rounding up to the quarter hour, when they differ from the asked ones. */
        Integer roundedMinutes;
        String roundingCaption;
        double metres;
        long seconds;

        /** The JSON the app reads as a Price. */
        JsonObject price() {
            JsonArray details = new JsonArray();
            for (int i = 0; i < discounts.names.size(); i++) {
                details.add(Json.obj("name", discounts.names.get(i), "type", "DISCOUNT",
                        "amount", BookingCatalog.amount(-discounts.amounts.get(i))));
            }
            details.add(Json.obj("name", "Total", "type", "TOTAL", "amount", BookingCatalog.amount(total)));
            double net = BookingCatalog.round2(total / (1 + VAT));
            return Json.obj("net", BookingCatalog.amount(net), "taxTotal", BookingCatalog.amount(total - net),
                    "gross", BookingCatalog.amount(total), "discount", BookingCatalog.amount(discounts.total()),
                    "prefix", prefix, "priceDetails", details);
        }
    }

    private BookingPricing() {
    }

    /** The fare of a job request (stops, routeInfo, discounts) with a vehicle type; null without coordinates. */
    static Quote quote(ServerState s, ServerState.Customer c, BookingCatalog.Tariff t, JsonObject request, Date pickup) {
        List<double[]> points = BookingGeo.stopPoints(Json.arrAt(request, "stops"));
        if (points.isEmpty()) return null;
        JsonObject routeInfo = Json.objAt(request, "routeInfo");
        Quote q = new Quote();
        double fare;
        if (Json.bool(routeInfo, "destinationUnknown")) {
            fare = t.minimum;
            q.prefix = "from";
        } else if (Json.bool(routeInfo, "asDirected") && t.hourly > 0) {
            Integer asked = Json.integer(routeInfo, "asDirectedMinutes");
            int minutes = Math.max(60, asked == null ? 60 : asked);
            minutes = (minutes + 14) / 15 * 15;
            if (asked == null || minutes != asked) {
                q.roundedMinutes = minutes;
                q.roundingCaption = "As-directed hire is charged by the quarter hour, so it was rounded to "
                        + minutes / 60 + " h " + minutes % 60 + " min";
            }
            fare = t.base + t.hourly * minutes / 60.0;
            q.seconds = minutes * 60L;
        } else {
            List<double[]> via = new ArrayList<>(points);
            if (Json.bool(routeInfo, "waitAndReturn") && via.size() > 1) via.add(points.get(0));
            List<double[]> path = BookingGeo.route(via);
            q.metres = BookingGeo.length(path);
            q.seconds = Math.round(BookingGeo.seconds(q.metres) * BookingGeo.trafficFactor(pickup));
            fare = t.base + t.perKm * q.metres / 1000 + t.perMinute * q.seconds / 60.0;
            if (Json.bool(routeInfo, "waitAndReturn")) fare += WAITING_FEE;
        }
        Calendar cal = Calendar.getInstance(Json.zone);
        cal.setTime(pickup == null ? new Date() : pickup);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 22 || hour < 5) fare *= NIGHT_FACTOR;
        JsonObject first = Json.arrAt(request, "stops").get(0).getAsJsonObject();
        String source = Json.str(Json.objAt(first, "address"), "source");
        if (source != null && source.startsWith("AIRPORT")) fare += AIRPORT_FEE;
        q.fare = BookingCatalog.round2(Math.max(fare, t.minimum));
        q.discounts = PaymentDiscounts.apply(s, c, request, q.fare, pickup);
        q.total = BookingCatalog.round2(Math.max(0, q.fare - q.discounts.total()));
        return q;
    }
}
