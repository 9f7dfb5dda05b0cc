/*
 * Converts PayPalAccount to and from JSON, swapping between the server's id and a local one.
 * Reading moves the JSON id into serverEntityId and calls genarateId. Writing builds a new account
 * from the source and puts serverEntityId back into id before handing it to a Gson from the
 * injected manager's base builder. The Gson context passed in is never used.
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
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class PayPalAccountTypeJsonAdapter implements JsonSerializer<PayPalAccount>, JsonDeserializer<PayPalAccount> {

    private static volatile PayPalAccountTypeJsonAdapter instance;

    public static PayPalAccountTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (PayPalAccountTypeJsonAdapter.class) {
                if (instance == null) {
                    PayPalAccountTypeJsonAdapter adapter = new PayPalAccountTypeJsonAdapter();
                    // Injection precedes the volatile write, so getInstance never returns an
                    // adapter whose jsonManager is unset.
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
    public PayPalAccount deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        PayPalAccount account = sherlockJsonManager.getBaseGsonBuilder().create().fromJson(json, PayPalAccount.class);
        // Saved before genarateId runs, so the JSON id is preserved in serverEntityId whatever
        // happens to id afterwards.
        account.serverEntityId = account.id;
        account.genarateId();
        return account;
    }

    @Override
    public JsonElement serialize(PayPalAccount src, Type typeOfSrc, JsonSerializationContext context) {
        PayPalAccount dst = new PayPalAccount(src);
        // Only the new account's id is reassigned; src keeps the id it had.
        dst.id = dst.serverEntityId;
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        return sherlockJsonManager.getBaseGsonBuilder().create().toJsonTree(dst, typeOfSrc);
    }
}
