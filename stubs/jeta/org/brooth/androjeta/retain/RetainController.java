// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.retain;

import android.os.Bundle;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RetainController extends MasterController<Object, RetainMetacode> {

    public RetainController(Metasitory metasitory, Object master) {
        super(metasitory, master, RetainMetacode.class);
    }

    public void save(Bundle bundle) {
        for (RetainMetacode metacode : metacodes)
            metacode.applySaveRetains(master, bundle);
    }

    public void restore(Bundle bundle) {
        for (RetainMetacode metacode : metacodes)
            metacode.applyRestoreRetains(master, bundle);
    }
}
