// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.collector;

import org.brooth.jeta.Provider;
import org.brooth.jeta.metasitory.Metasitory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Object collection: this project declares no @ObjectCollector class, so no metacode of that kind
 * exists and nothing is ever collected.
 */
public class ObjectCollectorController {

    public ObjectCollectorController(Metasitory metasitory, Class<?> masterClass) {
    }

    public List<Provider<?>> getObjects(Class<? extends Annotation> annotation) {
        return new ArrayList<>();
    }
}
