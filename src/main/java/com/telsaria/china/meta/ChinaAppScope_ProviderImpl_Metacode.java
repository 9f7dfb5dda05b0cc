/*
 * Registers ProviderImpl as the implementation of ChinaAppScope.Provider, so the implementation
 * lookup in ChinaAppScope.getMetaScope returns a new ProviderImpl.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ChinaAppScope_ProviderImpl_Metacode implements Metacode<ChinaAppScope.ProviderImpl>,
        ImplementationMetacode<ChinaAppScope.Provider> {

    public Class<ChinaAppScope.ProviderImpl> getMasterClass() {
        return ChinaAppScope.ProviderImpl.class;
    }

    public ChinaAppScope.Provider getImplementation() {
        return new ChinaAppScope.ProviderImpl();
    }

    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    /**
     * The implementation lookup reads this value when it chooses among registered implementations
     * of Provider.
     */
    public int getImplementationPriority() {
        return 0;
    }
}
