// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.util;

import org.brooth.jeta.metasitory.Metasitory;

public class SingletonController<M> {
    private final Object metacode;

    public SingletonController(Metasitory metasitory, Class<M> masterClass) {
        this.metacode = metasitory.getMetacode(masterClass);
    }

    /**
     * The master class's SingletonMetacode, or null if it has none.
     */
    @SuppressWarnings("unchecked")
    public SingletonMetacode<M> getMetacode() {
        return metacode instanceof SingletonMetacode ? (SingletonMetacode<M>) metacode : null;
    }
}
