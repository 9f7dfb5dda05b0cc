/*
 * Finds the confirm button for AsDirectedModalFragment by id under a given root view, or under an
 * activity's decor view, and stores it in the fragment's field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AsDirectedModalFragment_Metacode
        implements Metacode<AsDirectedModalFragment>
          , FindViewMetacode<AsDirectedModalFragment>  {

    public Class<AsDirectedModalFragment> getMasterClass() {
        return AsDirectedModalFragment.class;
    }

    public void applyFindViews(AsDirectedModalFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(AsDirectedModalFragment master, View activity) {
        // Gives null if the id is not under this root, and throws ClassCastException if the view
        // there is not a CustomerTypeButton.
        master.confirmButton = (CustomerTypeButton) activity.findViewById(R.id.asDirectedModalFragment_confirmButton);
    }
}
