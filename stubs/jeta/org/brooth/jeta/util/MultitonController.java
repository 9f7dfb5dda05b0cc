// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.util;

import org.brooth.jeta.metasitory.Metasitory;

public class MultitonController<M> {
    private final Object metacode;

    public MultitonController(Metasitory metasitory, Class<M> masterClass) {
        this.metacode = metasitory.getMetacode(masterClass);
    }

    /**
     * The master class's MultitonMetacode, or null if it has none.
     */
    @SuppressWarnings("unchecked")
    public MultitonMetacode<M> getMetacode() {
        return metacode instanceof MultitonMetacode ? (MultitonMetacode<M>) metacode : null;
    }
}
