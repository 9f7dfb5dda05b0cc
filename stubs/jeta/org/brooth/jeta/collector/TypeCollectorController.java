// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.collector;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class TypeCollectorController {
    private final List<TypeCollectorMetacode> metacodes;

    public TypeCollectorController(Metasitory metasitory, Class<?> masterClass) {
        this.metacodes = MasterController.hierarchyMetacodes(metasitory, masterClass, TypeCollectorMetacode.class);
    }

    /**
     * The types that the master class and its superclasses collect for the annotation.
     */
    public List<Class<?>> getTypes(Class<? extends Annotation> annotation) {
        List<Class<?>> result = new ArrayList<>();
        for (TypeCollectorMetacode metacode : metacodes) {
            List<Class<?>> types = metacode.getTypeCollection(annotation);
            if (types != null)
                result.addAll(types);
        }
        return result;
    }
}
