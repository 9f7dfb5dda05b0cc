/*
 * Converts Voucher entities to and from JSON, mapping between the local id and the server's.
 * Deserialize parses with the base Gson builder, stores the parsed id as serverEntityId and gives
 * the voucher a fresh local id. Serialize writes a copy whose id is the server id and leaves the
 * original alone. The injected JsonManager must be a SherlockJsonManager for the casts to succeed.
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
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class VoucherTypeJsonAdapter implements JsonSerializer<Voucher>, JsonDeserializer<Voucher> {

    private static volatile VoucherTypeJsonAdapter instance = null;

    /**
     * Double-checked singleton; injection runs before the volatile write, so no thread sees an
     * uninjected adapter.
     */
    public static VoucherTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (VoucherTypeJsonAdapter.class) {
                if (instance == null) {
                    VoucherTypeJsonAdapter adapter = new VoucherTypeJsonAdapter();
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
    public Voucher deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Parsing through the base builder avoids recursing into this adapter, which only the full
        // builder registers.
        Voucher voucher = ((SherlockJsonManager)jsonManager).getBaseGsonBuilder().create().fromJson(json, Voucher.class);
        // Example: JSON id X ends up as serverEntityId X alongside a newly generated id; swapping
        // these two lines would store the generated id instead.
        voucher.serverEntityId = voucher.id;
        voucher.genarateId();
        return voucher;
    }

    @Override
    public JsonElement serialize(Voucher voucher, Type typeOfSrc, JsonSerializationContext context) {
        // Without the copy, the voucher in local use would have its id replaced by the server id.
        Voucher voucherCopy = new Voucher(voucher);
        voucherCopy.id = voucherCopy.serverEntityId;
        return ((SherlockJsonManager)jsonManager).getBaseGsonBuilder().create().toJsonTree(voucherCopy, typeOfSrc);
    }
}
