// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.Observers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Delivers each message, on the publishing thread, to the observers registered for its class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseEventBus implements EventBus {
    private final ConcurrentMap<Class<?>, Observers> observers = new ConcurrentHashMap<>();

    @Override
    public <E> Observers.Handler register(Class<E> messageClass, EventObserver<E> observer, int priority) {
        Observers<E> forClass = observers.get(messageClass);
        if (forClass == null) {
            observers.putIfAbsent(messageClass, new Observers<E>());
            forClass = observers.get(messageClass);
        }
        return forClass.register(observer, priority);
    }

    @Override
    public void publish(Message message) {
        Observers forClass = observers.get(message.getClass());
        if (forClass != null)
            forClass.notify(message);
    }
}
