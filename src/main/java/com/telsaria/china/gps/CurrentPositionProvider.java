package com.telsaria.china.gps;

import android.location.Location;
import android.os.SystemClock;

import org.brooth.jeta.inject.Producer;

/**
 * Класс провайдер данных о текущем местоположении для всего приложения
 */
@Producer
public class CurrentPositionProvider {
    protected Location location;
    /**
     * Zero until the first setLocation call.
     */
    private long lastLocationElapsedRealtime = 0;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        // Uses the monotonic boot clock, so wall-clock changes do not shift the age.
        // setLocation(null) still updates the time.
        this.lastLocationElapsedRealtime = SystemClock.elapsedRealtime();
        this.location = location;
    }

    /**
     * Значение SystemClock.elapsedRealtime() на момент установки последнего известного местоположения
     */
    public long getLastLocationElapsedRealtime() {
        return lastLocationElapsedRealtime;
    }
}
