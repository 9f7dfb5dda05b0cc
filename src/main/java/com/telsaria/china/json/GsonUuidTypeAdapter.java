package com.telsaria.china.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * Writes a UUID as its canonical string and reads it back from one.
 */
public class GsonUuidTypeAdapter implements JsonSerializer<UUID>, JsonDeserializer<UUID> {
    private static volatile GsonUuidTypeAdapter instance;

    public static GsonUuidTypeAdapter getInstance() {
        if (instance == null) {
            synchronized (GsonUuidTypeAdapter.class) {
                if (instance == null) {
                    instance = new GsonUuidTypeAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public JsonElement serialize(UUID uuid, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(uuid.toString());
    }

    /**
     * A value that is not a UUID string fails the whole parse rather than leaving the field null
     * unnoticed.
     */
    @Override
    public UUID deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return UUID.fromString(jsonElement.getAsString());
        } catch (IllegalArgumentException | UnsupportedOperationException | IllegalStateException e) {
            throw new JsonParseException("not a UUID: " + jsonElement, e);
        }
    }
}
