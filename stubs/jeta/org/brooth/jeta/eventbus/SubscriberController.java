// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SubscriberController<M> extends MasterController<M, SubscriberMetacode> {

    public SubscriberController(Metasitory metasitory, M master) {
        super(metasitory, master, SubscriberMetacode.class);
    }

    /**
     * Registers the @Subscribe methods of the master's class and superclasses; a master without
     * any gets an empty handler.
     */
    public SubscriptionHandler registerSubscriber(EventBus bus) {
        SubscriptionHandler result = new SubscriptionHandler();
        for (SubscriberMetacode metacode : metacodes)
            result.addAll(metacode.applySubscribers(bus, master));
        return result;
    }
}
