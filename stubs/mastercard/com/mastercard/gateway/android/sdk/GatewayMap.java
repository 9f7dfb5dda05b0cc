// Stand-in for the Mastercard Gateway Android SDK (com.mastercard.gateway.android.sdk), a card
// payment gateway that cannot be reached here. It declines every session update unless test code
// sets StandInSwitch.approvePayments.
package com.mastercard.gateway.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A gateway request or response: nested maps addressed by dotted paths such as
 * "sourceOfFunds.provided.card.number".
 */
public class GatewayMap extends LinkedHashMap<String, Object> {

    public GatewayMap() {
    }

    /**
     * Puts the value at the path, making the maps on the way.
     */
    public GatewayMap set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new GatewayMap();
                map.put(keys[i], next);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> child = (Map<String, Object>) next;
            map = child;
        }
        map.put(keys[keys.length - 1], value);
        return this;
    }

    /**
     * The value at the path, or null.
     */
    public Object get(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }
}
