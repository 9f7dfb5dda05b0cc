// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.Observers;

public interface EventBus {
    /**
     * Registers an observer of the messages of exactly this class; higher priority is called
     * first.
     */
    <E> Observers.Handler register(Class<E> messageClass, EventObserver<E> observer, int priority);

    void publish(Message message);
}
