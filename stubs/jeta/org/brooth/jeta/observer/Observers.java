// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of one event type. Higher priority is notified first, equal priorities in
 * registration order. Thread-safe; observers may (un)register while being notified.
 */
public class Observers<E> {
    private final List<Entry<E>> entries = new ArrayList<>();

    public Handler register(EventObserver<E> observer) {
        return register(observer, 0);
    }

    public Handler register(EventObserver<E> observer, int priority) {
        Entry<E> entry = new Entry<>(observer, priority);
        synchronized (entries) {
            int i = entries.size();
            while (i > 0 && entries.get(i - 1).priority < priority)
                i--;
            entries.add(i, entry);
        }
        return new Handler(this, entry);
    }

    public void notify(E event) {
        for (Entry<E> entry : snapshot(false))
            entry.observer.onEvent(event);
    }

    /**
     * Notifies the observers registered now and removes them.
     */
    public void notifyAndClear(E event) {
        for (Entry<E> entry : snapshot(true))
            entry.observer.onEvent(event);
    }

    private List<Entry<E>> snapshot(boolean clear) {
        synchronized (entries) {
            List<Entry<E>> copy = new ArrayList<>(entries);
            if (clear)
                entries.clear();
            return copy;
        }
    }

    private void remove(Entry<?> entry) {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i) == entry) {
                    entries.remove(i);
                    return;
                }
            }
        }
    }

    private static final class Entry<E> {
        final EventObserver<E> observer;
        final int priority;

        Entry(EventObserver<E> observer, int priority) {
            this.observer = observer;
            this.priority = priority;
        }
    }

    /**
     * One registration; unregister() removes it.
     */
    public static final class Handler {
        private final Observers<?> observers;
        private final Entry<?> entry;

        private Handler(Observers<?> observers, Entry<?> entry) {
            this.observers = observers;
            this.entry = entry;
        }

        public void unregister() {
            observers.remove(entry);
        }
    }
}
