package com.telsaria.sherlock.mobile.client.coventry;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The test device has no Google Play services. Android refuses to bind a service that no installed
 * package provides; Robolectric binds any intent and connects it without a binder, so a library
 * that waits for the binder (the Facebook SDK's advertising-id lookup, at every app start) would
 * hold a pool thread forever, and the app's background work would starve after a few dozen tests.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        return super.bindService(service, connection, flags);
    }
}
