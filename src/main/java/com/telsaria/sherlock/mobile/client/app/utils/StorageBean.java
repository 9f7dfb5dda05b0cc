/*
 * Holds in-memory objects shared across the app under string keys, in a concurrent map. get leaves
 * an entry in place, while retrieve hands it out once and removes it. Values come back through an
 * unchecked cast, so a wrong expected type fails with ClassCastException at the caller's
 * assignment, not inside this class.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.google.common.collect.Maps;

import java.util.Map;

import org.brooth.jeta.inject.Producer;

@Producer
public class StorageBean {
    private Map<String, Object> storage = Maps.newConcurrentMap();

    public void store(String key, Object data) {
        storage.put(key, data);
    }

    public <T> T get(String key) {
        Object value = storage.get(key);
        // A missing key and a stored null both give null.
        if (value == null) return null;
        else return (T) value;
    }

    public <T> T retrieve(String key) {
        Object value = storage.get(key);
        if (value == null) return null;
        // Removal happens only after a non-null read, so a second retrieve of the same key returns
        // null.
        storage.remove(key);
        return (T) value;
    }

    public void clear() {
        storage.clear();
    }

    public int size() {
        return storage.size();
    }

    public static class Keys {
        public static final String MAP_MAIN_SCREEN_IMAGE = "MAP_MAIN_SCREEN_IMAGE";
        public static final String BLURRED_MAIN_SCREEN_IMAGE = "BLURRED_MAIN_SCREEN_IMAGE";
        public static final String AVAILABLE_AADREESES = "AVAILABLE_ADDRESSES";
    }
}
