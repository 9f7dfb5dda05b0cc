// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.retain;

import android.os.Bundle;

public interface RetainMetacode<M> {
    /**
     * Writes the master's own @Retain fields to the bundle.
     */
    void applySaveRetains(M master, Bundle bundle);

    void applyRestoreRetains(M master, Bundle bundle);
}
