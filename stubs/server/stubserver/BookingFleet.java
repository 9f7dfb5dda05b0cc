package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cars on the road. Each square of a grid of about one kilometre holds up to two cars of each
 * vehicle type, placed from a hash of the square and type; each car circles its home point, so
 * the same place and time always show the same cars, and they move as time passes. A vehicle type
 * in ServerState.offDuty has no car on the road.
 */
final class BookingFleet {

    private static final double CELL_LAT = 0.01;
    private static final double CELL_LON = 0.015;
    /** Radius (metres) and period (ms) of the circle a free car drives. */
    private static final double ORBIT = 250;
    private static final long PERIOD = 12 * 60 * 1000L;

    private static final String[] NAMES = {"Sam Carter", "Priya Shah", "Tom Hughes", "Aisha Khan", "Dan Murphy",
            "Lena Novak", "Marcus Bell", "Ruth Evans", "Olu Adeyemi", "Kate Morgan", "Jamie Reid", "Nadia Ali"};
    private static final String[] COLOURS = {"Black", "Silver", "White", "Grey", "Blue"};
    private static final String LETTERS = "ABCDEFGHJKLMNOPRSTUVWXY";

    /** A car with its driver. */
    static final class Car {
        final String id, name, phone, manufacturer, model, colour, reg, callsign;
        final double[] position;
        /** Where it was 20 and 10 seconds ago and where it is now, with the times. */
        final List<double[]> trail = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        Car(String key, BookingCatalog.Tariff t, double[] home, double phase, Date when) {
            id = BookingCatalog.id("driver", key);
            int h = key.hashCode() & 0x7fffffff;
            name = NAMES[h % NAMES.length];
            phone = String.format("+447700900%03d", h % 1000);
            String[] car = vehicle(t.vehicle, h);
            manufacturer = car[0];
            model = car[1];
            colour = COLOURS[(h / 7) % COLOURS.length];
            reg = "" + LETTERS.charAt(h % LETTERS.length()) + LETTERS.charAt((h / 23) % LETTERS.length())
                    + String.format("%02d", (h / 529) % 100) + " " + LETTERS.charAt((h / 3) % LETTERS.length())
                    + LETTERS.charAt((h / 11) % LETTERS.length()) + LETTERS.charAt((h / 13) % LETTERS.length());
            callsign = t.code.charAt(0) + String.valueOf(100 + h % 900);
            for (int back = 20; back >= 0; back -= 10) {
                long at = when.getTime() - back * 1000L;
                double angle = 360.0 * ((at % PERIOD) / (double) PERIOD + phase);
                trail.add(BookingGeo.offset(home, ORBIT, angle));
                times.add(at);
            }
            position = trail.get(trail.size() - 1);
        }

        /** The JSON the app reads as a Driver, at the given position. */
        JsonObject json(double[] at) {
            return Json.obj("name", name, "phone", phone, "carModel", model, "carRegNumber", reg,
                    "callsign", callsign, "vehicleColor", colour, "vehicleManufacturer", manufacturer,
                    "latitude", at == null ? null : BookingGeo.round6(at[0]),
                    "longitude", at == null ? null : BookingGeo.round6(at[1]));
        }

        /** The JSON the app reads as a DriverRouteDto. */
        JsonObject route() {
            JsonArray data = new JsonArray();
            for (int i = 0; i < trail.size(); i++) {
                data.add(Json.obj("latitude", BookingGeo.round6(trail.get(i)[0]),
                        "longitude", BookingGeo.round6(trail.get(i)[1]), "timestamp", times.get(i)));
            }
            return Json.obj("driverId", id, "routeData", data);
        }
    }

    private BookingFleet() {
    }

    private static String[] vehicle(String type, int h) {
        String[][] options;
        switch (type) {
            case "ESTATE":
                options = new String[][]{{"Skoda", "Superb Estate"}, {"Volvo", "V60"}};
                break;
            case "BUSINESS":
                options = new String[][]{{"Mercedes-Benz", "E-Class"}, {"BMW", "5 Series"}};
                break;
            case "MINIVAN":
                options = new String[][]{{"Ford", "Tourneo Custom"}, {"Mercedes-Benz", "Vito"}};
                break;
            case "VAN":
                options = new String[][]{{"Ford", "Transit Custom"}, {"Vauxhall", "Vivaro"}};
                break;
            case "BLACK_CAB":
                options = new String[][]{{"LEVC", "TX"}};
                break;
            case "ANY_VEHICLE":
                options = new String[][]{{"Vauxhall", "Insignia"}, {"Hyundai", "Ioniq"}};
                break;
            default:
                options = new String[][]{{"Toyota", "Prius"}, {"Skoda", "Octavia"}, {"Kia", "Niro"}};
        }
        return options[h % options.length];
    }

    /** The free cars of a vehicle type within about two kilometres of the point. */
    static List<Car> near(ServerState s, BookingCatalog.Tariff t, double[] p, Date when) {
        List<Car> out = new ArrayList<>();
        if (s.offDuty.contains(t.code)) return out;
        long ci = (long) Math.floor(p[0] / CELL_LAT);
        long cj = (long) Math.floor(p[1] / CELL_LON);
        for (long i = ci - 2; i <= ci + 2; i++) {
            for (long j = cj - 2; j <= cj + 2; j++) {
                double[] cell = {(i + 0.5) * CELL_LAT, (j + 0.5) * CELL_LON};
                if (!BookingCatalog.served(s, cell) || BookingCatalog.ownFleet(s, cell) == t.offer) continue;
                for (int k = 0; k < t.density; k++) {
                    String key = t.code + ":" + i + ":" + j + ":" + k;
                    if (BookingGeo.unit(key + "present") > 0.7) continue;
                    double[] home = {(i + BookingGeo.unit(key + "lat")) * CELL_LAT, (j + BookingGeo.unit(key + "lon")) * CELL_LON};
                    out.add(new Car(key, t, home, BookingGeo.unit(key + "phase"), when));
                }
            }
        }
        return out;
    }

    static Car nearest(ServerState s, BookingCatalog.Tariff t, double[] p, Date when) {
        Car best = null;
        for (Car c : near(s, t, p, when)) {
            if (best == null || BookingGeo.distance(c.position, p) < BookingGeo.distance(best.position, p)) best = c;
        }
        return best;
    }

    /** Minutes until the nearest free car can be at p: two to dispatch, then the drive; null if none is near. */
    static Integer eta(ServerState s, BookingCatalog.Tariff t, double[] p, Date when) {
        Car c = nearest(s, t, p, when);
        if (c == null) return null;
        double seconds = BookingGeo.distance(c.position, p) * 1.3 / BookingGeo.SPEED * BookingGeo.trafficFactor(when);
        return Math.max(2, 2 + (int) Math.ceil(seconds / 60));
    }
}
