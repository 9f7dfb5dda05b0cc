// Stand-in for the Androjeta runtime (org.brooth.androjeta, Jeta for Android), written from this project's callers.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

import org.brooth.jeta.metasitory.Metasitory;

/**
 * Click listeners: this project declares no @OnClick method, so no metacode of that kind exists
 * and there is no listener to attach.
 */
public class OnClickController {

    public OnClickController(Metasitory metasitory, Object master) {
    }

    public void addListeners(Activity activity) {
    }

    public void addListeners(View view) {
    }
}
