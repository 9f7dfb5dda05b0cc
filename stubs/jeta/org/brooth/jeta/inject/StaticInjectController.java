// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

import org.brooth.jeta.metasitory.Metasitory;

import java.lang.annotation.Annotation;

/**
 * Injects the static fields of one class (not those of its superclasses).
 */
public class StaticInjectController {
    private final InjectMetacode<?> metacode;

    public StaticInjectController(Metasitory metasitory, Class<?> masterClass, Class<? extends Annotation> annotationClass) {
        Object found = metasitory.getMetacode(masterClass);
        this.metacode = found instanceof InjectMetacode ? (InjectMetacode<?>) found : null;
    }

    public void inject(MetaScope<?> scope) {
        if (metacode != null)
            metacode.injectStatic(scope);
    }
}
