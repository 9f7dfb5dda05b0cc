// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FindViewController extends MasterController<Object, FindViewMetacode> {

    public FindViewController(Metasitory metasitory, Object master) {
        super(metasitory, master, FindViewMetacode.class);
    }

    public void findViews(Activity activity) {
        for (FindViewMetacode metacode : metacodes)
            metacode.applyFindViews(master, activity);
    }

    public void findViews(View view) {
        for (FindViewMetacode metacode : metacodes)
            metacode.applyFindViews(master, view);
    }
}
