// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.observer;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableController<M> extends MasterController<M, ObservableMetacode> {

    public ObservableController(Metasitory metasitory, M master) {
        super(metasitory, master, ObservableMetacode.class);
    }

    public void createObservable() {
        for (ObservableMetacode metacode : metacodes)
            metacode.applyObservable(master);
    }
}
