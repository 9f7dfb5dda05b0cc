// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Metasitory over the MetasitoryContainer classes of one or more packages. A later container's
 * entry for a class replaces an earlier one.
 */
public class MapMetasitory implements Metasitory {
    private final Map<Class<?>, MapMetasitoryContainer.Context> contexts = new LinkedHashMap<>();

    public MapMetasitory(String metaPackage) {
        loadContainer(metaPackage);
    }

    /**
     * Adds the entries of {@code <metaPackage>.MetasitoryContainer}.
     */
    public void loadContainer(String metaPackage) {
        String name = metaPackage + ".MetasitoryContainer";
        MapMetasitoryContainer container;
        try {
            container = (MapMetasitoryContainer) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't load metasitory container " + name, e);
        }
        Map<Class<?>, MapMetasitoryContainer.Context> loaded = container.get();
        synchronized (contexts) {
            contexts.putAll(loaded);
        }
    }

    @Override
    public Metacode<?> getMetacode(Class<?> masterClass) {
        MapMetasitoryContainer.Context context;
        synchronized (contexts) {
            context = contexts.get(masterClass);
        }
        return context == null ? null : context.metacodeProvider.get();
    }

    @Override
    public List<Metacode<?>> getMetacodes(Class<? extends Annotation> annotation) {
        List<MapMetasitoryContainer.Context> matching = new ArrayList<>();
        synchronized (contexts) {
            for (MapMetasitoryContainer.Context context : contexts.values()) {
                for (Class<?> a : context.annotations) {
                    if (a == annotation) {
                        matching.add(context);
                        break;
                    }
                }
            }
        }
        List<Metacode<?>> result = new ArrayList<>(matching.size());
        for (MapMetasitoryContainer.Context context : matching)
            result.add(context.metacodeProvider.get());
        return result;
    }
}
