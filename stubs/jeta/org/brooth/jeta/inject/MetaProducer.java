// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.inject;

public interface MetaProducer<E> {
    Class<? extends E> getEntityClass();

    /**
     * A producer whose entity is built from arguments declares getInstance(args...) instead and
     * leaves this one out.
     */
    default E getInstance() {
        throw new UnsupportedOperationException(getEntityClass().getName() + " is produced from arguments");
    }

    boolean isImplemented();
}
