// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

public interface InjectMetacode<M> {
    /**
     * Sets the master's own (not inherited) instance fields that the scope supplies.
     */
    void inject(MetaScope<?> scope, M master);

    /**
     * Sets the master class's own static fields that the scope supplies.
     */
    void injectStatic(MetaScope<?> scope);
}
