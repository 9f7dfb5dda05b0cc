package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * JSON helpers for the stand-in booking server. The app reads and writes JSON with Gson's
 * defaults (keys = Java field names, nulls left out), dates as "dd/MM/yyyy HH:mm", UUIDs as their
 * canonical strings, id-enums (CustomerType, AddressSource, ...) as their id string and other
 * enums (ResponseStatus) by constant name.
 */
public final class Json {

    public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm";

    /** Zone the server formats dates in; the app takes it from systemSettings.timeZoneID. */
    public static volatile TimeZone zone = TimeZone.getTimeZone("Europe/London");

    public static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A reply with status OK. */
    public static JsonObject ok() {
        return status("OK", null);
    }

    /** A reply with the given ResponseStatus name and an optional message for the user. */
    public static JsonObject status(String status, String errorMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (errorMessage != null) o.addProperty("errorMessage", errorMessage);
        return o;
    }

    /** Builds an object from key/value pairs; values may be JsonElement, String, Number, Boolean, Date, UUID, Collection or null (left out). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JsonObject put(JsonObject o, String key, Object value) {
        JsonElement e = toJson(value);
        if (e != null) o.add(key, e);
        return o;
    }

    public static JsonElement toJson(Object value) {
        if (value == null) return null;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new com.google.gson.JsonPrimitive((String) value);
        if (value instanceof Number) return new com.google.gson.JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) value);
        if (value instanceof Date) return new com.google.gson.JsonPrimitive(date((Date) value));
        if (value instanceof UUID || value instanceof Enum) return new com.google.gson.JsonPrimitive(value.toString());
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object v : (Collection<?>) value) {
                JsonElement e = toJson(v);
                a.add(e == null ? com.google.gson.JsonNull.INSTANCE : e);
            }
            return a;
        }
        return GSON.toJsonTree(value);
    }

    public static JsonArray arr(Collection<?> items) {
        return (JsonArray) toJson(items);
    }

    public static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.UK);
        f.setTimeZone(zone);
        return f.format(d);
    }

    public static Date parseDate(String s) {
        if (s == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.UK);
        f.setTimeZone(zone);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- null-safe readers ----

    public static JsonElement get(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject objAt(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arrAt(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    public static Double num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        try {
            return e == null ? null : e.getAsDouble();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static Integer integer(JsonObject o, String key) {
        Double d = num(o, key);
        return d == null ? null : d.intValue();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    public static Date dateAt(JsonObject o, String key) {
        return parseDate(str(o, key));
    }

    /** A deep copy, so that stored objects are never changed through a reply. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
