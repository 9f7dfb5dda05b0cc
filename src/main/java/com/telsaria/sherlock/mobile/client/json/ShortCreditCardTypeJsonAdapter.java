/*
 * Converts ShortCreditCard entities to and from JSON while keeping the local id and the server id
 * apart. Reading parses with the base Gson builder, moves the JSON id into serverEntityId and
 * generates a new local id. Writing copies the card and puts serverEntityId back into id on the
 * copy. Both directions need the injected JsonManager to be a SherlockJsonManager.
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
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class ShortCreditCardTypeJsonAdapter implements JsonSerializer<ShortCreditCard>, JsonDeserializer<ShortCreditCard> {

    private static volatile ShortCreditCardTypeJsonAdapter instance = null;

    /**
     * Lazy singleton whose adapter is injected before it is published through the volatile field.
     */
    public static ShortCreditCardTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ShortCreditCardTypeJsonAdapter.class) {
                if (instance == null) {
                    ShortCreditCardTypeJsonAdapter adapter = new ShortCreditCardTypeJsonAdapter();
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
    public ShortCreditCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The base builder has no ShortCreditCard adapter, so this parse does not call back into
        // deserialize.
        ShortCreditCard ccard = ((SherlockJsonManager)jsonManager).getBaseGsonBuilder().create().fromJson(json, ShortCreditCard.class);
        // Order matters: the server id must be saved before genarateId overwrites id.
        ccard.serverEntityId = ccard.id;
        ccard.genarateId();
        return ccard;
    }

    @Override
    public JsonElement serialize(ShortCreditCard ccard, Type typeOfSrc, JsonSerializationContext context) {
        // The copy keeps the caller's card, which is still used locally, from losing its local id.
        ShortCreditCard ccardCopy = new ShortCreditCard(ccard);
        ccardCopy.id = ccardCopy.serverEntityId;
        return ((SherlockJsonManager)jsonManager).getBaseGsonBuilder().create().toJsonTree(ccardCopy, typeOfSrc);
    }
}
