/*
 * Fills the two @FindView fields of RecentItemViewHolder by looking up each view id under a root
 * view and casting it. The Activity overload searches the window through its decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RecentAddressAdapter_RecentItemViewHolder_Metacode implements Metacode<RecentAddressAdapter.RecentItemViewHolder>, FindViewMetacode<RecentAddressAdapter.RecentItemViewHolder> {

    @Override
	public Class<RecentAddressAdapter.RecentItemViewHolder> getMasterClass() {
		return RecentAddressAdapter.RecentItemViewHolder.class;
	}

    public void applyFindViews(RecentAddressAdapter.RecentItemViewHolder target, Activity activity) {
		applyFindViews(target, activity.getWindow().getDecorView());
	}

    /**
     * Only these two fields are assigned here. A missing id leaves its field null, and a wrong
     * view class throws at the cast.
     */
    public void applyFindViews(RecentAddressAdapter.RecentItemViewHolder target, View parent) {
		target.favouriteCheckBox = (CircleCheckBox) parent.findViewById(R.id.addressItem_favouriteCheckBox);
		target.noteTextView = (CustomFontTextView) parent.findViewById(R.id.addressItem_noteTextView);
	}
}
