/*
 * Binds the four widgets of one available-contact row to the ViewHolder's fields by id. The
 * Activity overload simply searches that activity's decor view, and the View overload searches any
 * root view. It must run on the inflated row before binding, because onBindItemViewHolder uses all
 * four fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AvailableContactAdapter_ViewHolder_Metacode
        implements Metacode<AvailableContactAdapter.ViewHolder>
          , FindViewMetacode<AvailableContactAdapter.ViewHolder>  {

    public Class<AvailableContactAdapter.ViewHolder> getMasterClass() {
        return AvailableContactAdapter.ViewHolder.class;
    }

    public void applyFindViews(AvailableContactAdapter.ViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * The parameter is the row's root view. A missing id leaves its field null, which binding then
     * dereferences, and a widget of the wrong type fails at the cast.
     */
    public void applyFindViews(AvailableContactAdapter.ViewHolder master, View activity) {
        master.phoneTextView = (CustomFontTextView) activity.findViewById(R.id.availableContactItem_phoneTextView);
        master.radioButton = (CustomFontRadioButton) activity.findViewById(R.id.availableContactItem_radioButton);
        master.emailTextView = (CustomFontTextView) activity.findViewById(R.id.availableContactItem_emailTextView);
        master.nameTextView = (CustomFontTextView) activity.findViewById(R.id.availableContactItem_nameTextView);
    }
}
