// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.collector;

import java.lang.annotation.Annotation;
import java.util.List;

public interface TypeCollectorMetacode {
    /**
     * The types collected for this annotation, or null if the master collects none for it.
     */
    List<Class<?>> getTypeCollection(Class<? extends Annotation> annotation);
}
