/*
 * Fills the three views of AirlineAdapter.AirlineItemViewHolder by their row layout ids;
 * getMasterClass names that holder class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AirlineAdapter_AirlineItemViewHolder_Metacode implements Metacode<AirlineAdapter.AirlineItemViewHolder>, FindViewMetacode<AirlineAdapter.AirlineItemViewHolder> {

	@Override
	public Class<AirlineAdapter.AirlineItemViewHolder> getMasterClass() {
		return AirlineAdapter.AirlineItemViewHolder.class;
	}
    @Override
    public void applyFindViews(AirlineAdapter.AirlineItemViewHolder obj, Activity activity) {
		// Given an activity, the ids are looked up in its whole window decor view.
		applyFindViews(obj, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AirlineAdapter.AirlineItemViewHolder obj, View view) {
        // These assignments reach the holder's package-private fields, which works because this
        // class lives in the same package.
        obj.iconImageView = (ImageView) view.findViewById(R.id.airlineItem_iconImageView);
        obj.codeTextView = (TextView) view.findViewById(R.id.airlineItem_codeTextView);
        obj.nameTextView = (TextView) view.findViewById(R.id.airlineItem_nameTextView);
    }
}
