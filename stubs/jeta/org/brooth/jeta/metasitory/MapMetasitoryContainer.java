// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;

import java.util.Map;

/**
 * Generated per package as {@code <package>.MetasitoryContainer}: one Context per master class.
 */
public interface MapMetasitoryContainer {
    Map<Class<?>, Context> get();

    class Context {
        final Class<?> masterClass;
        final Provider<? extends Metacode<?>> metacodeProvider;
        final Class<?>[] annotations;

        public Context(Class<?> masterClass, Provider<? extends Metacode<?>> metacodeProvider, Class<?>[] annotations) {
            this.masterClass = masterClass;
            this.metacodeProvider = metacodeProvider;
            this.annotations = annotations;
        }
    }
}
