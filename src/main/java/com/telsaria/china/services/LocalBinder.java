package com.telsaria.china.services;

import android.app.Service;
import android.os.Binder;

/**
 * This is the class that {@link Service} will return to callers
 * when they bind. By casting the returned value of the {@link Service}'s
 * onBind method to this class, callers can call the local service
 * directly.
 */
@SuppressWarnings("ALL")
public class LocalBinder extends Binder {

    /**
     * Held directly, so the binder keeps the service reachable while a caller holds the binder.
     */
    protected Service service;

    public LocalBinder(Service service) {
        this.service = service;
    }

    public Service getService() {
        return this.service;
    }
}
