package com.telsaria.china.app;

import java.util.Date;

import org.brooth.jeta.inject.Producer;

/**
 * The one source of "now" for screens and actions, served by the app scope, so that every
 * comparison with the current time reads the same clock.
 */
@Producer
public class TimeProvider {

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A new Date on every call, so a caller may change it without touching anyone else's copy.
     */
    public Date getDate() {
        return new Date(getTimeMillis());
    }
}
