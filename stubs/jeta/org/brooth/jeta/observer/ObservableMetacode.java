// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

public interface ObservableMetacode<M> {
    /**
     * Sets the master's @Subject fields to its Observers.
     */
    void applyObservable(M master);
}
