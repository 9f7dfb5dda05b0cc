/*
 * Converts Retrofit request and response bodies to and from JSON through the injected JsonManager,
 * logging each payload. Responses are read whole as UTF-8 text and deserialized into the requested
 * type. That type is swapped for the producer's entity class when the app scope has a producer for
 * it. Request bodies are either a JsonString's text as given or the object serialized with the
 * optional exclusion plan, and are sent as UTF-8 JSON.
 */
package com.telsaria.china.rest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.io.CharStreams;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.MetaProducer;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class JsonManagerConverter implements Converter {

    @Inject
    protected JsonManager jsonManager;

    @Nullable
    protected SerializeExclusionPlan plan;

    public JsonManagerConverter() {
        MetaHelper.inject(this);
    }

    public JsonManagerConverter(@Nullable SerializeExclusionPlan plan) {
        // Delegating to the no-arg constructor makes injection run for this constructor too.
        this();
        this.plan = plan;
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        try {
            if (type instanceof Class) {
                // A requested class that has a producer in the app scope is parsed into the class
                // returned by getEntityClass instead. Generic and array types are not a Class, so
                // they skip this lookup.
                MetaProducer metaProducer = MetaHelper.appMetaScope().getMetaProducer((Class) type);
                if (metaProducer != null) {
                    type = metaProducer.getEntityClass();
                }
            }
            String contentJson = readJson(typedInput);
            logInput(type, contentJson);
            return jsonManager.deserialize(contentJson, type);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    public void logInput(Type type, String json) {
        Logger.INSTANCE.rest("< " + json);
    }

    @NonNull
    public String readJson(TypedInput typedInput) throws IOException {
        // Reads the entire body into memory as a single string.
        return CharStreams.toString(new InputStreamReader(typedInput.in(), "UTF-8"));
    }

    @SuppressWarnings("unchecked")
    public <T> T newInstance(Type type) {
        TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(type);
        try {
            // Requires an accessible no-arg constructor on the raw type, and any reflection
            // failure is rethrown unchecked.
            return (T) typeToken.getRawType().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            String json;

            if (object instanceof JsonString) {
                // Pre-built JSON is passed through unchanged, bypassing the serializer and the
                // plan.
                json = ((JsonString) object).get();
            } else
            if (plan != null) {
                json = jsonManager.serialize(object, plan);
            } else {
                json = jsonManager.serialize(object);
            }
            // An empty string is still sent as the body but is not logged.
            if (!json.isEmpty()) {
                logOutput(object, json);
            }
            return getTypedOutput(json);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public void logOutput(Object object, String json) {
        Logger.INSTANCE.rest("> " + json);
    }

    public TypedOutput getTypedOutput(String json) throws UnsupportedEncodingException {
        // UTF-8 support is required on every Java platform, so the UnsupportedEncodingException
        // path in toBody is not expected to run.
        byte[] bytes = json.getBytes("UTF-8");
        return new TypedByteArray("application/json; charset=UTF-8", bytes);
    }

}
