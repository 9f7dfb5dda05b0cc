/*
 * Binds the four views of one available-contact row, found by their ids under the row's root view,
 * to the fields of AvailablePassengerAdapter.ViewHolder.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

/*
 * This is generated file. DO NOT MODIFY!
 */
public class AvailablePassengerAdapter_ViewHolder_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder>, FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder> {

    @Override
    public Class<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder holder, Activity root) {
        // The Activity overload searches from the window's decor view and then does the same
        // lookups as the View overload.
        applyFindViews(holder, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.ViewHolder holder, View root) {
        // Each lookup is independent; an id that is missing from the row layout leaves only its
        // own field null.
        holder.phoneTextView = (CustomFontTextView) root.findViewById(R.id.availableContactItem_phoneTextView);
        holder.radioButton = (CustomFontRadioButton) root.findViewById(R.id.availableContactItem_radioButton);
        holder.emailTextView = (CustomFontTextView) root.findViewById(R.id.availableContactItem_emailTextView);
        holder.nameTextView = (CustomFontTextView) root.findViewById(R.id.availableContactItem_nameTextView);
    }

}
