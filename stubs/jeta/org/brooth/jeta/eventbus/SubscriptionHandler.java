// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.observer.Observers;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus registrations of one subscriber, removed together by unregisterAll().
 */
public class SubscriptionHandler {
    private final List<Observers.Handler> handlers = new ArrayList<>();

    public void add(Class<?> messageClass, Observers.Handler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    void addAll(SubscriptionHandler other) {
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
