// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Registers the master (the observer) on an observable.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObserverController<M> extends MasterController<M, ObserverMetacode> {

    public ObserverController(Metasitory metasitory, M master) {
        super(metasitory, master, ObserverMetacode.class);
    }

    public ObserverHandler registerObserver(Object observable) {
        return registerObserver(observable, observable.getClass());
    }

    public ObserverHandler registerObserver(Object observable, Class<?> observableClass) {
        ObserverHandler result = new ObserverHandler();
        for (ObserverMetacode metacode : metacodes)
            result.addAll(metacode.applyObservers(master, observable, observableClass));
        return result;
    }
}
