/*
 * Defines the client app's activity-level injection scope and a provider that builds it from an
 * Activity, so any lookup of the activity-scope provider can return this subclass.
 */
package com.telsaria.sherlock.mobile.client.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.util.Implementation;

@Scope
public class ClientActivityScope extends ActivityScope {

    public ClientActivityScope(Activity activity) {
        super(activity);
    }

    @Implementation
    public static class Provider implements ActivityScopeProvider {

        @Override
        public ActivityScope get(Activity activity) {
            return new ClientActivityScope(activity);
        }
    }
}
