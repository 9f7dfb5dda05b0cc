/*
 * Registers ClientActivityScope.Provider as an implementation of ActivityScopeProvider. It names
 * the interface it fulfils and creates a new provider on each getImplementation call.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ClientActivityScope_Provider_Metacode implements Metacode<ClientActivityScope.Provider>,
        ImplementationMetacode<ActivityScope.ActivityScopeProvider> {
    @Override
    public Class<ClientActivityScope.Provider> getMasterClass() {
        return ClientActivityScope.Provider.class;
    }

    @Override
    public ActivityScope.ActivityScopeProvider getImplementation() {
        return new ClientActivityScope.Provider();
    }

    @Override
    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        // The implementation lookup reads this priority; it decides how competing registrations
        // for the same interface are ranked.
        return 10;
    }
}
