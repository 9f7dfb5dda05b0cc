/*
 * Writes IdEnum values as their bare id and reads them back by looking that id up in the requested
 * enum class. A String id becomes a JSON string; any other id is written as a number. Reading
 * accepts only JSON strings and numbers and throws IllegalArgumentException for objects, arrays,
 * booleans and null primitives. One shared instance is created lazily.
 */
package com.telsaria.china.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.IdEnum;
import com.telsaria.china.utils.IdEnumUtils;

import java.lang.reflect.Type;

public class GsonIdEnumTypeAdapter implements JsonSerializer<IdEnum>, JsonDeserializer<IdEnum> {
    private static volatile GsonIdEnumTypeAdapter instance;

    public static GsonIdEnumTypeAdapter getInstance() {
        if (instance == null) {
            synchronized (GsonIdEnumTypeAdapter.class) {
                if (instance == null) {
                    instance = new GsonIdEnumTypeAdapter();
                }
            }
        }
        return instance;
    }

    private static final String CLASSNAME = "CLASSNAME";

    @Override
    public JsonElement serialize(IdEnum idEnum, Type type, JsonSerializationContext context) {
        Object idValue = idEnum.getId();
        JsonPrimitive jsonPrimitive;
        // Any id that is not a String is cast to Number, so an id of another type throws
        // ClassCastException.
        if (idValue instanceof String)
            jsonPrimitive = new JsonPrimitive((String) idValue);
        else
            jsonPrimitive = new JsonPrimitive((Number) idValue);
        return jsonPrimitive;
    }

    @Override
    public IdEnum deserialize(JsonElement jsonElement, Type type,
                              JsonDeserializationContext context) throws JsonParseException {
        if (!jsonElement.isJsonPrimitive()) {
            throw new IllegalArgumentException("unhandled non-primitive IdEnum key");
        }
        JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
        Object idValue;
        if (primitive.isString()) {
            idValue = jsonElement.getAsString();
        } else if (primitive.isNumber()) {
            // Numbers are read with getAsInt, so the id handed to the lookup is an Integer.
            idValue = jsonElement.getAsInt();
        } else {
            throw new IllegalArgumentException("unhandled primitive IdEnum key");
        }
        // Gson passes the requested enum type, which is cast to a raw Class for the id lookup.
        return IdEnumUtils.getById((Class) type, idValue);
    }
}
