/*
 * Fills the view holder's radioButton field by looking up its id under a given root view; the
 * Activity overload uses the window's decor view as that root.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ReferenceOptionAdapter_ViewHolder_Metacode implements Metacode<ReferenceOptionAdapter.ViewHolder>, FindViewMetacode<ReferenceOptionAdapter.ViewHolder> {
  public Class<ReferenceOptionAdapter.ViewHolder> getMasterClass() {
    return ReferenceOptionAdapter.ViewHolder.class;
  }

  public void applyFindViews(ReferenceOptionAdapter.ViewHolder slave, Activity activity) {
    applyFindViews(slave, activity.getWindow().getDecorView());
  }

  public void applyFindViews(ReferenceOptionAdapter.ViewHolder slave, View view) {
    // Yields null if the id is absent from the inflated row, so the item layout must contain it.
    slave.radioButton = (CustomFontRadioButton)view.findViewById(R.id.viewHolder_radioButton);
  }
}
