/*
 * Binds the three FindView fields of PhoneCountryCodeAdapter.ItemViewHolder by resource id,
 * searching either a given row view or, for an Activity, the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PhoneCountryCodeAdapter_ItemViewHolder_Metacode implements Metacode<PhoneCountryCodeAdapter.ItemViewHolder>, FindViewMetacode<PhoneCountryCodeAdapter.ItemViewHolder> {

    @Override
    public Class<PhoneCountryCodeAdapter.ItemViewHolder> getMasterClass() {
        return PhoneCountryCodeAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(PhoneCountryCodeAdapter.ItemViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PhoneCountryCodeAdapter.ItemViewHolder master, View view) {
        // Each cast assumes the view under that id has the matching widget type; an id missing
        // from the hierarchy leaves the field null.
        master.countryImageView = (ImageView) view.findViewById(R.id.phoneCountryCodeItem_countryImageView);
        master.countryNameTextView = (TextView) view.findViewById(R.id.phoneCountryCodeItem_countryNameTextView);
        master.countryCodeTextView = (TextView) view.findViewById(R.id.phoneCountryCodeItem_countryCodeTextView);
    }
}
