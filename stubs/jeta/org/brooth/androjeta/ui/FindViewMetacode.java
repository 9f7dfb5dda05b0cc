// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

public interface FindViewMetacode<M> {
    /**
     * Sets the master's own @FindView fields from the activity's views.
     */
    void applyFindViews(M master, Activity activity);

    void applyFindViews(M master, View view);
}
