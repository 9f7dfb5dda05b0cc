// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The registrations an observer made on observables, removed together by unregisterAll().
 */
public class ObserverHandler {
    private final List<Observers.Handler> handlers = new ArrayList<>();

    public void add(Class<?> observableClass, Class<?> eventClass, Observers.Handler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    void addAll(ObserverHandler other) {
        synchronized (handlers) {
            handlers.addAll(other.handlers);
        }
    }

    public void unregisterAll() {
        List<Observers.Handler> copy;
        synchronized (handlers) {
            copy = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Observers.Handler handler : copy)
            handler.unregister();
    }
}
