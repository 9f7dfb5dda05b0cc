/*
 * Converts the DeliveryStatus enum for Gson. It maps the UNDEFINED constant to JSON null and back,
 * and hands every other value to a Gson built from the base builder of the injected JsonManager.
 * That manager must be a SherlockJsonManager; any other implementation fails the cast with a
 * ClassCastException.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class DeliveryStatusTypeJsonAdapter implements JsonSerializer<DeliveryStatus>, JsonDeserializer<DeliveryStatus> {

    private static volatile DeliveryStatusTypeJsonAdapter instance;

    public static DeliveryStatusTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (DeliveryStatusTypeJsonAdapter.class) {
                if (instance == null) {
                    DeliveryStatusTypeJsonAdapter adapter = new DeliveryStatusTypeJsonAdapter();
                    // Injected before the volatile write, so no thread can obtain the singleton
                    // while jsonManager is still unset.
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Inject
    protected JsonManager jsonManager;

    @Override
    public DeliveryStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null becomes UNDEFINED rather than a null status.
        if (json.isJsonNull()) {
            return DeliveryStatus.UNDEFINED;
        } else {
            SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
            // A new Gson is created on every call, and the context passed in is not used.
            return sherlockJsonManager.getBaseGsonBuilder().create().fromJson(json, DeliveryStatus.class);
        }
    }

    @Override
    public JsonElement serialize(DeliveryStatus src, Type typeOfSrc, JsonSerializationContext context) {
        // UNDEFINED is written as JSON null, mirroring deserialize, so that this value
        // round-trips.
        DeliveryStatus status = src == DeliveryStatus.UNDEFINED ? null : src;
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        return sherlockJsonManager.getBaseGsonBuilder().create().toJsonTree(status, typeOfSrc);
    }
}
