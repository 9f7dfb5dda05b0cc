// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.util;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Finds the implementation of an interface among the classes registered as @Implementation.
 */
public class ImplementationController<I> {
    private final Metasitory metasitory;
    private final Class<I> of;

    public ImplementationController(Metasitory metasitory, Class<I> of) {
        this.metasitory = metasitory;
        this.of = of;
    }

    /**
     * A new instance of the implementation with the highest priority (the first loaded of equal
     * ones), or null if there is none.
     */
    public I getImplementation() {
        ImplementationMetacode<?> best = null;
        for (Metacode<?> metacode : metasitory.getMetacodes(Implementation.class)) {
            if (!(metacode instanceof ImplementationMetacode))
                continue;
            ImplementationMetacode<?> candidate = (ImplementationMetacode<?>) metacode;
            if (candidate.getImplementationOf() == of
                    && (best == null || candidate.getImplementationPriority() > best.getImplementationPriority()))
                best = candidate;
        }
        return best == null ? null : of.cast(best.getImplementation());
    }
}
