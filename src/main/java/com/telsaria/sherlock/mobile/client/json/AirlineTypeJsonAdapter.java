/*
 * Converts Airline between JSON and the local entity: on reading, the JSON id is moved into
 * serverEntityId and genarateId gives a local id; on writing, a copy gets the server id back in id
 * before being serialized. Both directions use a Gson from SherlockJsonManager's base builder, and
 * one shared adapter is created lazily and injected before it is published.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class AirlineTypeJsonAdapter implements JsonSerializer<Airline>, JsonDeserializer<Airline> {

    /**
     * Volatile so a thread that sees a non-null instance also sees its injected jsonManager under
     * double-checked locking.
     */
    private static volatile AirlineTypeJsonAdapter instance;

    @Inject
    protected JsonManager jsonManager;

    public static AirlineTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (AirlineTypeJsonAdapter.class) {
                if (instance == null) {
                    AirlineTypeJsonAdapter adapter = new AirlineTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public Airline deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // jsonManager must be a SherlockJsonManager, otherwise the cast throws ClassCastException.
        Gson gson = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create();
        Airline airline = gson.fromJson(json, Airline.class);
        // Copied first so the server id survives genarateId.
        airline.serverEntityId = airline.id;
        airline.genarateId();
        return airline;
    }

    @Override
    public JsonElement serialize(Airline src, Type typeOfSrc, JsonSerializationContext context) {
        // Works on a copy so the caller's Airline keeps its local id.
        Airline copy = new Airline(src);
        copy.id = copy.serverEntityId;
        Gson gson = ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create();
        return gson.toJsonTree(copy, typeOfSrc);
    }
}
