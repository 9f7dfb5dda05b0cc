/*
 * Binds each @FindView field of ItemViewHolder by looking up its view id and casting the result to
 * the field's declared type. The activity overload searches from the window's decor view, and the
 * view overload searches the given row view, which is the path a recycler row uses.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ActiveBookingsListAdapter_ItemViewHolder_Metacode implements Metacode<ActiveBookingsListAdapter.ItemViewHolder>, FindViewMetacode<ActiveBookingsListAdapter.ItemViewHolder> {

    @Override
    public Class<ActiveBookingsListAdapter.ItemViewHolder> getMasterClass() {
        return ActiveBookingsListAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(ActiveBookingsListAdapter.ItemViewHolder aClass, Activity activity) {
        applyFindViews(aClass, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ActiveBookingsListAdapter.ItemViewHolder aClass, View view) {
        // Assignment order does not matter, since each lookup is independent; a missing id leaves
        // its field null, and a view of the wrong type under an id throws ClassCastException at
        // bind time.
        aClass.pickupTextView = (TextView) view.findViewById(R.id.itemViewHolder_pickupTextView);
        aClass.dropoffTextView = (TextView) view.findViewById(R.id.itemViewHolder_dropoffTextView);
        aClass.driverImageView = (ImageView) view.findViewById(R.id.itemViewHolder_driverImageView);
        // accountIndicatorView is declared as a plain View, so no cast is needed.
        aClass.accountIndicatorView = view.findViewById(R.id.itemViewHolder_accountIndicatorView);
        aClass.numberTextView = (TextView) view.findViewById(R.id.itemViewHolder_numberTextView);
        aClass.dropoffImageView = (ImageView) view.findViewById(R.id.itemViewHolder_dropoffImageView);
        aClass.driverNameTextView = (TextView) view.findViewById(R.id.itemViewHolder_driverNameTextView);
        aClass.statusTextView = (TextView) view.findViewById(R.id.itemViewHolder_statusTextView);
    }
}
