/*
 * Defines an activity-level injection scope that adds only its own type to ClientActivityScope,
 * plus a provider that builds a new ExtActivityScope for each Activity it is given.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope;

import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.util.Implementation;

@Scope
public class ExtActivityScope extends ClientActivityScope {

    public ExtActivityScope(Activity activity) {
        super(activity);
    }

    @Implementation
    public static class Provider implements ActivityScope.ActivityScopeProvider {

        @Override
        public ActivityScope get(Activity activity) {
            return new ExtActivityScope(activity);
        }
    }
}
