/*
 * Registers ClientAppScope.ProviderImpl as an implementation of ChinaAppScope.Provider, creating a
 * new provider object on every getImplementation call.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ClientAppScope_ProviderImpl_Metacode implements Metacode<ClientAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {
    @Override
    public Class<ClientAppScope.ProviderImpl> getMasterClass() {
        return ClientAppScope.ProviderImpl.class;
    }

    @Override
    public ChinaAppScope.Provider getImplementation() {
        return new ClientAppScope.ProviderImpl();
    }

    @Override
    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    @Override
    public int getImplementationPriority() {
        // This is the same priority value as the activity-scope provider registration. The
        // implementation lookup reads it when choosing among candidates.
        return 10;
    }
}
