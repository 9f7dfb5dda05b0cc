// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta;

public interface Provider<T> {
    T get();
}
