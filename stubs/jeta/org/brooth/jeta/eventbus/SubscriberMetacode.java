// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

public interface SubscriberMetacode<M> {
    /**
     * Registers the master's own @Subscribe methods on the bus.
     */
    SubscriptionHandler applySubscribers(EventBus bus, M master);
}
