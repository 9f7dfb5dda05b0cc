/*
 * JsonManager built on Gson; every Gson it uses comes from getGsonBuilder. The plain serialize and
 * both deserialize methods each build their own Gson on first use and reuse it under a separate
 * lock. Calls of one kind therefore run one at a time, while calls of different kinds can overlap.
 * serialize with a plan builds a new Gson on every call, because the plan adds its own exclusion
 * rule.
 */
package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsaria.china.IdEnum;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Type;
import java.util.UUID;

import org.brooth.jeta.inject.Producer;

@Producer
public class GsonJsonManager implements JsonManager {
    protected Gson noStrategyGson;
    /**
     * Each cached Gson has its own monitor, and the field is only read or assigned while that
     * monitor is held.
     */
    protected final Object noStrategyGsonMonitor = new Object();
    protected Gson typeDeserializerGson;
    protected final Object typeDeserializerMonitor = new Object();
    protected Gson classDeserializerGson;
    protected final Object classDeserializerMonitor = new Object();

    public GsonJsonManager() {
        MetaHelper.inject(this);
    }

    public GsonBuilder getGsonBuilder() {
        // Returns a new builder on each call with the IdEnum and UUID adapters, the JsonExclude
        // rule for serialization and the meta-scope type swap, so callers can add rules without
        // touching the cached instances.
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(IdEnum.class, GsonIdEnumTypeAdapter.getInstance())
                .registerTypeHierarchyAdapter(UUID.class, GsonUuidTypeAdapter.getInstance())
                .addSerializationExclusionStrategy(new GsonExclusionStrategy())
                .registerTypeAdapterFactory(ExtTypeAdapterFactory.getInstance());
    }

    @Override
    public String serialize(Object object) {
        synchronized (noStrategyGsonMonitor) {
            if (noStrategyGson == null)
                noStrategyGson = getGsonBuilder().create();
            return noStrategyGson.toJson(object);
        }
    }

    @Override
    public String serialize(Object object, SerializeExclusionPlan plan) {
        return getGsonBuilder()
                .addSerializationExclusionStrategy(new GsonSerializeExclusionPlanStrategy(plan))
                .create()
                .toJson(object);
    }

    @Override
    public <T> T deserialize(String json, Class<T> clazz) {
        synchronized (classDeserializerMonitor) {
            if (classDeserializerGson == null)
                classDeserializerGson = getGsonBuilder().create();
            return classDeserializerGson.fromJson(json, clazz);
        }
    }

    @Override
    public <T> T deserialize(String json, Type type) {
        synchronized (typeDeserializerMonitor) {
            if (typeDeserializerGson == null)
                typeDeserializerGson = getGsonBuilder().create();
            return typeDeserializerGson.fromJson(json, type);
        }
    }
}
