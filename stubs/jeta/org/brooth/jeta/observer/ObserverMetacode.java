// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

public interface ObserverMetacode<M> {
    /**
     * Registers the master's @Observe methods on the observable, taken as an instance of
     * observableClass.
     */
    ObserverHandler applyObservers(M master, Object observable, Class<?> observableClass);
}
