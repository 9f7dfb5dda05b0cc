/*
 * Registers ExtActivityScope.Provider as an implementation of ActivityScope.ActivityScopeProvider.
 * Each getImplementation call creates a new provider, and the registration reports a fixed
 * priority of 30.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtActivityScope_Provider_Metacode implements Metacode<ExtActivityScope.Provider>, ImplementationMetacode<ActivityScope.ActivityScopeProvider> {

    @Override
    public Class<ExtActivityScope.Provider> getMasterClass() {
        return ExtActivityScope.Provider.class;
    }

    @Override
    public ActivityScope.ActivityScopeProvider getImplementation() {
        // A new provider on every call; the provider holds no fields, so separate instances behave
        // the same.
        return new ExtActivityScope.Provider();
    }

    @Override
    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 30;
    }
}
