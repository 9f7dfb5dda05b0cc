package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Geometry of the stand-in booking server: distances, street-like routes between points, driving
 * times and the traffic of the hour. Points are double[]{latitude, longitude}.
 */
final class BookingGeo {

    /** Average city driving speed without traffic, in metres per second (30 km/h). */
    static final double SPEED = 30000.0 / 3600.0;
    /** Spacing of the points of a route polyline, in metres. */
    private static final double STEP = 120;

    private BookingGeo() {
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * A route through the points in order. Each leg runs along the street grid: first along the
     * longer axis, then along the other, so the polyline turns one corner per leg.
     */
    static List<double[]> route(List<double[]> points) {
        List<double[]> out = new ArrayList<>();
        if (points.isEmpty()) return out;
        out.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double dLat = distance(a, new double[]{b[0], a[1]});
            double dLon = distance(a, new double[]{a[0], b[1]});
            double[] corner = dLat >= dLon ? new double[]{b[0], a[1]} : new double[]{a[0], b[1]};
            line(out, a, corner);
            line(out, corner, b);
        }
        return out;
    }

    /** Appends the points of a straight line from a (already in out) to b, STEP apart. */
    private static void line(List<double[]> out, double[] a, double[] b) {
        int n = Math.max(1, (int) Math.ceil(distance(a, b) / STEP));
        for (int k = 1; k <= n; k++) {
            double t = (double) k / n;
            out.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
        }
    }

    static double length(List<double[]> path) {
        double d = 0;
        for (int i = 1; i < path.size(); i++) d += distance(path.get(i - 1), path.get(i));
        return d;
    }

    /** How much slower than free-flowing traffic the roads are at the given time. */
    static double trafficFactor(Date when) {
        Calendar c = Calendar.getInstance(Json.zone);
        c.setTime(when == null ? new Date() : when);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int day = c.get(Calendar.DAY_OF_WEEK);
        boolean weekday = day != Calendar.SATURDAY && day != Calendar.SUNDAY;
        if (weekday && (hour >= 7 && hour < 10 || hour >= 16 && hour < 19)) return 1.45;
        if (hour >= 22 || hour < 6) return 1.0;
        return 1.15;
    }

    /** Driving time in seconds over the given distance without traffic. */
    static long seconds(double metres) {
        return Math.round(metres / SPEED);
    }

    /** The point where a stop is (its own coordinates, else its address's), or null. */
    static double[] stopPoint(JsonObject stop) {
        if (stop == null) return null;
        JsonObject address = Json.objAt(stop, "address");
        Double lat = first(Json.num(stop, "fromLatitude"), Json.num(address, "fromLatitude"), Json.num(address, "latitude"));
        Double lon = first(Json.num(stop, "fromLongitude"), Json.num(address, "fromLongitude"), Json.num(address, "longitude"));
        return lat == null || lon == null ? null : new double[]{lat, lon};
    }

    /** The points of the stops that have coordinates, in order. */
    static List<double[]> stopPoints(JsonArray stops) {
        List<double[]> out = new ArrayList<>();
        if (stops == null) return out;
        for (JsonElement e : stops) {
            double[] p = e.isJsonObject() ? stopPoint(e.getAsJsonObject()) : null;
            if (p != null) out.add(p);
        }
        return out;
    }

    static double[] point(JsonObject coordinate) {
        Double lat = Json.num(coordinate, "latitude");
        Double lon = Json.num(coordinate, "longitude");
        return lat == null || lon == null ? null : new double[]{lat, lon};
    }

    static JsonObject coordinate(double[] p) {
        return Json.obj("latitude", round6(p[0]), "longitude", round6(p[1]));
    }

    static JsonArray coordinates(List<double[]> path) {
        JsonArray a = new JsonArray();
        for (double[] p : path) a.add(coordinate(p));
        return a;
    }

    static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** A point at the given distance (metres) and bearing (degrees) from p. */
    static double[] offset(double[] p, double metres, double bearing) {
        double dLat = metres * Math.cos(Math.toRadians(bearing)) / 111320.0;
        double dLon = metres * Math.sin(Math.toRadians(bearing)) / (111320.0 * Math.cos(Math.toRadians(p[0])));
        return new double[]{p[0] + dLat, p[1] + dLon};
    }

    /** A stable number in [0, 1) from the text, for placing things without randomness. */
    static double unit(String text) {
        int h = text.hashCode() * 0x9E3779B1;
        h ^= h >>> 15;
        return (h & 0x7fffffff) / (double) 0x80000000L;
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T v : values) if (v != null) return v;
        return null;
    }
}
