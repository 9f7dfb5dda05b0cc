/*
 * Holds HTTP cookies in memory for a java.net CookieManager, keyed only by cookie name, so a later
 * cookie with the same name replaces an earlier one whatever its domain or path. Every method
 * takes the same non-fair ReentrantLock, so the cookie map and the URI set change under one lock.
 * get and getCookies return all live cookies without looking at the requested URI, and both drop
 * expired cookies from the map as they read. The URI set only records the hosts that cookies came
 * from; getURIs reads it and removeAll empties it.
 */
package com.telsaria.sherlock.mobile.client.rest;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ClientCookieStore implements CookieStore {

    /**
     * Maps a cookie name to the latest cookie with that name. For example, adding SESSION from
     * host a and then SESSION from host b leaves one entry, the one from b.
     */
    private Map<String, HttpCookie> cookieJar = new HashMap<>();
    /**
     * Holds hosts reduced by getEffectiveURI. It may hold null when add was given a null URI, and
     * getURIs filters that out.
     */
    private Set<URI> uris = new HashSet<>();
    private ReentrantLock lock = new ReentrantLock(false);


    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A null cookie is rejected before the lock is taken, but a null uri is accepted.
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }

        lock.lock();
        try {
            cookieJar.put(cookie.getName(), cookie);
            uris.add(getEffectiveURI(uri));
        } finally {
            lock.unlock();
        }

    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();
        List<String> toRemove = new ArrayList<>();
        lock.lock();
        try {
            // Expired names are collected first and removed after the loop, because removing from
            // a HashMap while iterating its entry set throws ConcurrentModificationException.
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                if (entry.getValue().hasExpired()) {
                    toRemove.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }
            for (String name : toRemove) {
                cookieJar.remove(name);
            }
        } finally {
            lock.unlock();
        }
        // The caller gets a new mutable list, and the uri argument plays no part in choosing which
        // cookies it holds.
        return cookies;
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        List<String> toRemove = new ArrayList<>();
        lock.lock();
        try {
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                if (entry.getValue().hasExpired()) {
                    toRemove.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }
            for (String name : toRemove) {
                cookieJar.remove(name);
            }
        } finally {
            lock.unlock();
        }
        return Collections.unmodifiableList(cookies);
    }

    @Override
    public List<URI> getURIs() {
        lock.lock();
        try {
            List<URI> uriList = new ArrayList<>(uris);
            // A HashSet holds at most one null, so a single remove(null) is enough.
            uriList.remove(null);
            return Collections.unmodifiableList(uriList);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }

        lock.lock();
        try {
            // Matching is by name alone, so the cookie with that name goes whatever uri, value or
            // domain was passed.
            return cookieJar.remove(cookie.getName()) != null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeAll() {
        lock.lock();
        try {
            // Returns true only if cookies were present. URIs left behind after remove() are
            // cleared too, but they don't affect the result.
            boolean all = !cookieJar.isEmpty();
            cookieJar.clear();
            uris.clear();
            return all;
        } finally {
            lock.unlock();
        }
    }

    private URI getEffectiveURI(URI uri) {
        URI effectiveURI;
        if (uri == null) {
            effectiveURI = null;
        } else {
            try {
                effectiveURI = new URI("http", uri.getHost(), null,
                        null, null);
            } catch (URISyntaxException e) {
                effectiveURI = uri;
            }
        }

        return effectiveURI;
    }
}
