// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.util;

public interface ImplementationMetacode<I> {
    I getImplementation();

    Class<I> getImplementationOf();

    int getImplementationPriority();
}
