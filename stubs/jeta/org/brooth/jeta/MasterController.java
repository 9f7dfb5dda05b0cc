// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta;

import org.brooth.jeta.metasitory.Metasitory;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the controllers that work on one master object. Each class of a hierarchy gets its own
 * metacode, which handles only the members that class declares, so the metacode of the master's
 * class and of every superclass that has one is applied, base class first.
 */
public abstract class MasterController<M, C> {
    protected final M master;
    protected final List<C> metacodes;

    protected MasterController(Metasitory metasitory, M master, Class<C> metacodeType) {
        this.master = master;
        this.metacodes = hierarchyMetacodes(metasitory, master.getClass(), metacodeType);
    }

    public static <C> List<C> hierarchyMetacodes(Metasitory metasitory, Class<?> masterClass, Class<C> metacodeType) {
        LinkedList<C> result = new LinkedList<>();
        for (Class<?> c = masterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Metacode<?> metacode = metasitory.getMetacode(c);
            if (metacodeType.isInstance(metacode))
                result.addFirst(metacodeType.cast(metacode));
        }
        return result;
    }
}
