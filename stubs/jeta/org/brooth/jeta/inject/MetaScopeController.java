// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

import java.util.List;

/**
 * Builds the MetaScope of a scope object through the metacode of its class, or of its nearest
 * superclass that has one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MetaScopeController<S> {
    private final Metasitory metasitory;
    private final S scope;

    public MetaScopeController(Metasitory metasitory, S scope) {
        this.metasitory = metasitory;
        this.scope = scope;
    }

    public MetaScope<S> get() {
        List<MetaScopeMetacode> metacodes = MasterController.hierarchyMetacodes(metasitory, scope.getClass(), MetaScopeMetacode.class);
        if (metacodes.isEmpty())
            throw new IllegalStateException("No scope metacode for " + scope.getClass().getName());
        return metacodes.get(metacodes.size() - 1).getMetaScope(scope);
    }
}
