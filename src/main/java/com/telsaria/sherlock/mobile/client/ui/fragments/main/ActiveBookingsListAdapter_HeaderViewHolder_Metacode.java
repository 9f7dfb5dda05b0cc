/*
 * Binds HeaderViewHolder's single @FindView field by looking up its view id, either in a given
 * view or in an activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ActiveBookingsListAdapter_HeaderViewHolder_Metacode implements Metacode<ActiveBookingsListAdapter.HeaderViewHolder>, FindViewMetacode<ActiveBookingsListAdapter.HeaderViewHolder> {

    @Override
    public Class<ActiveBookingsListAdapter.HeaderViewHolder> getMasterClass() {
        return ActiveBookingsListAdapter.HeaderViewHolder.class;
    }

    @Override
    public void applyFindViews(ActiveBookingsListAdapter.HeaderViewHolder aClass, Activity activity) {
        // For an activity, the lookup runs from the window's decor view, so it searches the whole
        // window.
        applyFindViews(aClass, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ActiveBookingsListAdapter.HeaderViewHolder aClass, View view) {
        // findViewById returns null when the id is absent, leaving headerTextView null, and a view
        // of another type under that id makes the cast throw.
        aClass.headerTextView = (TextView) view.findViewById(R.id.headerViewHolder_headerTextView);
    }
}
