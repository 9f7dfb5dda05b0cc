/*
 * Converts LoyaltyCard to and from JSON while keeping two ids apart. On the way in, the id read
 * from JSON is stored in serverEntityId, and id then receives a generated value. Serializing
 * reverses this on a new card built from the source, so the JSON again carries the serverEntityId
 * value as id. Both directions use a Gson from the injected manager's base builder.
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
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class LoyaltyCardTypeJsonAdapter implements JsonSerializer<LoyaltyCard>, JsonDeserializer<LoyaltyCard> {

    private static volatile LoyaltyCardTypeJsonAdapter instance;

    public static LoyaltyCardTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (LoyaltyCardTypeJsonAdapter.class) {
                if (instance == null) {
                    LoyaltyCardTypeJsonAdapter adapter = new LoyaltyCardTypeJsonAdapter();
                    // Dependencies are injected before the volatile write, so other threads never
                    // see an adapter with jsonManager unset.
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
    public LoyaltyCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        LoyaltyCard loyaltyCard = sherlockJsonManager.getBaseGsonBuilder().create().fromJson(json, LoyaltyCard.class);
        // Copied before genarateId is called, so the value read from JSON is kept in
        // serverEntityId whatever genarateId does to id.
        loyaltyCard.serverEntityId = loyaltyCard.id;
        loyaltyCard.genarateId();
        return loyaltyCard;
    }

    @Override
    public JsonElement serialize(LoyaltyCard src, Type typeOfSrc, JsonSerializationContext context) {
        LoyaltyCard dst = new LoyaltyCard(src);
        // The server id is put back into id on the new card only; the id field of src is not
        // reassigned here.
        dst.id = dst.serverEntityId;
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        return sherlockJsonManager.getBaseGsonBuilder().create().toJsonTree(dst, typeOfSrc);
    }
}
