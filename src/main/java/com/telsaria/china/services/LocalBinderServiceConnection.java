package com.telsaria.china.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to a service of this process that binds through LocalBinder, keeping the service
 * object itself while bound.
 */
public class LocalBinderServiceConnection<S extends Service> implements ServiceConnection {

    private volatile S service;

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = (S) ((LocalBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * Null until the service is connected and again after it is disconnected.
     */
    public S getService() {
        return service;
    }
}
