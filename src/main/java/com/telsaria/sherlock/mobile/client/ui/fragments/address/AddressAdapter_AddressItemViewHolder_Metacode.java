/*
 * Fills the two views of AddressAdapter.AddressItemViewHolder by their row layout ids;
 * getMasterClass names the holder class it serves.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AddressAdapter_AddressItemViewHolder_Metacode implements Metacode<AddressAdapter.AddressItemViewHolder>, FindViewMetacode<AddressAdapter.AddressItemViewHolder> {

	@Override
	public Class<AddressAdapter.AddressItemViewHolder> getMasterClass() {
		return AddressAdapter.AddressItemViewHolder.class;
	}
    @Override
    public void applyFindViews(AddressAdapter.AddressItemViewHolder obj, Activity activity) {
		// Given an activity, the ids are searched in its whole window decor view rather than in a
		// single row.
		applyFindViews(obj, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AddressAdapter.AddressItemViewHolder obj, View view) {
        // A field receives null if its id is absent from the view passed in.
        obj.addressTypeImageView = (ImageView) view.findViewById(R.id.addressItem_addressTypeImageView);
        obj.nameTextView = (TextView) view.findViewById(R.id.addressItem_nameTextView);
    }
}
