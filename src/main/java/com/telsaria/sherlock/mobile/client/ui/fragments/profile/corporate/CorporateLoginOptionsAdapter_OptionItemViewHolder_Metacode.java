/*
 * Assigns the name text view and icon of CorporateLoginOptionsAdapter.OptionItemViewHolder from
 * the option row's ids; the Activity overload delegates to the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode
        implements Metacode<CorporateLoginOptionsAdapter.OptionItemViewHolder>,
        FindViewMetacode<CorporateLoginOptionsAdapter.OptionItemViewHolder> {

    /**
     * Ties these lookups to the holder class.
     */
    @Override public Class<CorporateLoginOptionsAdapter.OptionItemViewHolder> getMasterClass() {return CorporateLoginOptionsAdapter.OptionItemViewHolder.class;}

    /**
     * Searches the whole window, not a single row.
     */
    @Override public void applyFindViews(CorporateLoginOptionsAdapter.OptionItemViewHolder metaholder, Activity holder) {
        applyFindViews(metaholder, holder.getWindow().getDecorView());
    }

    @Override public void applyFindViews(CorporateLoginOptionsAdapter.OptionItemViewHolder metaholder, View holder) {
        // An id absent from the searched view yields null from findViewById, leaving that field
        // null.
        metaholder.iconImageView = (ImageView)holder.findViewById(R.id.optionItem_iconImageView);
        metaholder.nameTextView = (TextView)holder.findViewById(R.id.optionItem_nameTextView);
    }

}
