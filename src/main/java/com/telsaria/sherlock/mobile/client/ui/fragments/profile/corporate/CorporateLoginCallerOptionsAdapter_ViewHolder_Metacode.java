/*
 * Assigns the four view fields of CorporateLoginCallerOptionsAdapter.ViewHolder by looking up
 * their optionItem ids in a row view; the Activity overload searches the window's decor view
 * through the same code.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode
        implements Metacode<CorporateLoginCallerOptionsAdapter.ViewHolder>,
        FindViewMetacode<CorporateLoginCallerOptionsAdapter.ViewHolder> {

    /**
     * Names the holder class these lookups belong to.
     */
    @Override public Class<CorporateLoginCallerOptionsAdapter.ViewHolder> getMasterClass() {return CorporateLoginCallerOptionsAdapter.ViewHolder.class;}

    @Override public void applyFindViews(CorporateLoginCallerOptionsAdapter.ViewHolder metaholder, Activity holder) {
        applyFindViews(metaholder, holder.getWindow().getDecorView());
    }

    @Override public void applyFindViews(CorporateLoginCallerOptionsAdapter.ViewHolder metaholder, View holder) {
        // findViewById returns null for an id absent from the searched view, so that field stays
        // null without an error here.
        metaholder.iconImageView = (ImageView)holder.findViewById(R.id.optionItem_iconImageView);
        metaholder.callerEmailTextView = (TextView)holder.findViewById(R.id.optionItem_callerEmailTextView);
        metaholder.callerNameTextView = (TextView)holder.findViewById(R.id.optionItem_callerNameTextView);
        metaholder.callerPhoneTextView = (TextView)holder.findViewById(R.id.optionItem_callerPhoneTextView);
    }

}
