// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

/**
 * A scope object together with the producers of the entities it supplies.
 */
public interface MetaScope<S> {
    S getScope();

    boolean isAssignable(Class<?> scopeClass);

    /**
     * The producer of the given entity class in this scope, or null.
     */
    <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass);
}
