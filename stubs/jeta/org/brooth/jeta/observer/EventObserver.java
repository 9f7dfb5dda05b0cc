// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

public interface EventObserver<E> {
    void onEvent(E event);
}
