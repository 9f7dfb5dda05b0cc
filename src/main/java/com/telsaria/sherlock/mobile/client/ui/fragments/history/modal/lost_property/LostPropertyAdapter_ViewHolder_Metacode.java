/*
 * Binds the seven row views of LostPropertyAdapter.ViewHolder by id. The View overload searches
 * the given row view, and the Activity overload searches the window's root view instead. Only the
 * three text fields are cast, so the divider, status indicator and remove button can be any View
 * type in the row layout.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LostPropertyAdapter_ViewHolder_Metacode implements Metacode<LostPropertyAdapter.ViewHolder>, FindViewMetacode<LostPropertyAdapter.ViewHolder> {
    public Class<LostPropertyAdapter.ViewHolder> getMasterClass() {
        return LostPropertyAdapter.ViewHolder.class;
    }

    public void applyFindViews(LostPropertyAdapter.ViewHolder viewHolder, Activity activity) {
        applyFindViews(viewHolder, activity.getWindow().getDecorView());
    }

    public void applyFindViews(LostPropertyAdapter.ViewHolder viewHolder, View view) {
        // A missing id leaves the field null, and the adapter's bind step then fails when it uses
        // that field.
        viewHolder.statusTextView = (TextView) view.findViewById(R.id.viewHolder_statusTextView);
        viewHolder.divider = view.findViewById(R.id.viewHolder_divider);
        viewHolder.timeTextView = (TextView) view.findViewById(R.id.viewHolder_timeTextView);
        viewHolder.statusIndicatorView = view.findViewById(R.id.viewHolder_statusIndicatorView);
        viewHolder.removeButton = view.findViewById(R.id.viewHolder_removeButton);
        viewHolder.propertyNameTextView = (TextView) view.findViewById(R.id.viewHolder_propertyNameTextView);
        viewHolder.dateTextView = (TextView) view.findViewById(R.id.viewHolder_dateTextView);
    }
}
