/*
 * Converts java.util.Date to and from a JSON string in the day/month/year hour:minute pattern,
 * using the device's default locale and time zone. Seconds and milliseconds are dropped on output
 * and come back as zero when parsed.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeJsonAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built adapter to other
     * threads.
     */
    private static volatile DateTypeJsonAdapter instance;

    public static DateTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (DateTypeJsonAdapter.class) {
                if (instance == null) {
                    instance = new DateTypeJsonAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * SimpleDateFormat keeps mutable state, so both methods lock on this shared public instance
     * before using it. Any other use of it needs the same lock.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        synchronized (format) {
            // Set on every call so that a change to the default time zone after construction is
            // picked up.
            format.setTimeZone(TimeZone.getDefault());
            return new JsonPrimitive(format.format(src));
        }
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        synchronized (format) {
            format.setTimeZone(TimeZone.getDefault());
            try {
                return format.parse(json.getAsString());
            } catch (ParseException e) {
                // Wrapped so that Gson callers see the unchecked JsonParseException, with the
                // ParseException as its cause.
                throw new JsonParseException(e);
            }
        }
    }
}
