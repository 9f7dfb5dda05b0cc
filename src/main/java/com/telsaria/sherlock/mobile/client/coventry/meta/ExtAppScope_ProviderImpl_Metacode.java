/*
 * Registers ExtAppScope.ProviderImpl as an implementation of ChinaAppScope.Provider. Each
 * getImplementation call creates a new provider, and the registration reports a fixed priority of
 * 30, the same value the activity scope provider uses.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtAppScope_ProviderImpl_Metacode implements Metacode<ExtAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {

    @Override
    public Class<ExtAppScope.ProviderImpl> getMasterClass() {
        return ExtAppScope.ProviderImpl.class;
    }

    @Override
    public ChinaAppScope.Provider getImplementation() {
        return new ExtAppScope.ProviderImpl();
    }

    @Override
    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 30;
    }
}
