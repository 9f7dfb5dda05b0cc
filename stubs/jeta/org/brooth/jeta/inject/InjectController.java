// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

import java.lang.annotation.Annotation;

/**
 * Injects the instance fields of a master object, those its superclasses declare included.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class InjectController extends MasterController<Object, InjectMetacode> {

    /**
     * @param annotationClass the injection annotation; this project uses {@link Inject} alone,
     *                        which is what InjectMetacode is generated for.
     */
    public InjectController(Metasitory metasitory, Object master, Class<? extends Annotation> annotationClass) {
        super(metasitory, master, InjectMetacode.class);
    }

    public void inject(MetaScope<?> scope) {
        for (InjectMetacode metacode : metacodes)
            metacode.inject(scope, master);
    }
}
