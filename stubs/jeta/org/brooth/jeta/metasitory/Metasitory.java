// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Registry of the generated metacode.
 */
public interface Metasitory {
    /**
     * The metacode generated for exactly this class, or null.
     */
    Metacode<?> getMetacode(Class<?> masterClass);

    /**
     * The metacode of every class whose entry lists this annotation kind, in load order.
     */
    List<Metacode<?>> getMetacodes(Class<? extends Annotation> annotation);
}
