/*
 * Binds PassengerAdapter.ViewHolder's nameTextView by id within a row view. When given an
 * Activity, it searches the activity's whole window instead.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

@SuppressWarnings("unchecked") public class PassengerAdapter_ViewHolder_Metacode implements Metacode<PassengerAdapter.ViewHolder>, FindViewMetacode<PassengerAdapter.ViewHolder> {
    @Override public Class<PassengerAdapter.ViewHolder> getMasterClass() {
        return PassengerAdapter.ViewHolder.class;
    }
    @Override public void applyFindViews(PassengerAdapter.ViewHolder instance, final Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }
    @Override public void applyFindViews(PassengerAdapter.ViewHolder instance, final View view) {
        // If the row layout lacks this id, the field is null and the setText call in
        // onBindItemViewHolder then throws.
        instance.nameTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.passengerItem_nameTextView);
    }
}
