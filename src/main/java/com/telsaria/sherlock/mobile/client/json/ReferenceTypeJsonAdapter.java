/*
 * Converts Reference to and from JSON. On the way in, the server's id goes into serverEntityId and
 * a generated id into id. On the way out, serverEntityId is written back as id. Both directions go
 * through a Gson built from the injected manager's base builder, never through the context passed
 * in.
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
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class ReferenceTypeJsonAdapter implements JsonSerializer<Reference>, JsonDeserializer<Reference> {

    private static volatile ReferenceTypeJsonAdapter instance;

    public static ReferenceTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ReferenceTypeJsonAdapter.class) {
                if (instance == null) {
                    ReferenceTypeJsonAdapter adapter = new ReferenceTypeJsonAdapter();
                    // Injection happens before publication, so getInstance never returns an
                    // adapter with jsonManager unset.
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
    public Reference deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        Reference reference = sherlockJsonManager.getBaseGsonBuilder().create().fromJson(json, Reference.class);
        // Taken before genarateId is called, so the value parsed from JSON survives in
        // serverEntityId.
        reference.serverEntityId = reference.id;
        reference.genarateId();
        return reference;
    }

    @Override
    public JsonElement serialize(Reference src, Type typeOfSrc, JsonSerializationContext context) {
        // Changes are made to this new Reference, so the id field of src is not reassigned.
        Reference dst = new Reference(src);
        dst.id = dst.serverEntityId;
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        return sherlockJsonManager.getBaseGsonBuilder().create().toJsonTree(dst, typeOfSrc);
    }
}
