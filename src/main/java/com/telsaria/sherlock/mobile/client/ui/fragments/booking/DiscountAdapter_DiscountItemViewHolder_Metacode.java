/*
 * Assigns the title, subtitle, icon and value views of DiscountAdapter.DiscountItemViewHolder by
 * resource id, from either a container view or an activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class DiscountAdapter_DiscountItemViewHolder_Metacode implements Metacode<DiscountAdapter.DiscountItemViewHolder>,
    FindViewMetacode<DiscountAdapter.DiscountItemViewHolder> {
    @Override
    public Class<DiscountAdapter.DiscountItemViewHolder> getMasterClass() {
        return DiscountAdapter.DiscountItemViewHolder.class;
    }

    @Override
    public void applyFindViews(DiscountAdapter.DiscountItemViewHolder master, Activity activity) {
        // Uses the window's decor view, so the ids are searched across the entire window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DiscountAdapter.DiscountItemViewHolder master, View container) {
        // Each field is set from findViewById, which yields null when the layout given to
        // DiscountAdapter lacks that id. The order of the four lookups has no effect on the
        // result.
        master.titleTextView = (TextView) container.findViewById(R.id.discountItemViewHolder_titleTextView);
        master.iconImageView = (ImageView) container.findViewById(R.id.discountItemViewHolder_iconImageView);
        master.discountValueTextView = (TextView) container.findViewById(R.id.discountItemViewHolder_discountValueTextView);
        master.subTitleTextView = (TextView) container.findViewById(R.id.discountItemViewHolder_subTitleTextView);
    }
}
