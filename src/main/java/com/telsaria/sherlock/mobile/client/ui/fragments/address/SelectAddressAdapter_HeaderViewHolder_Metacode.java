/*
 * Looks up the four @FindView views of SelectAddressAdapter.HeaderViewHolder by resource id and
 * assigns them to its fields. Nothing fills moreOptionsLayout here, because the adapter builds
 * that one itself.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectAddressAdapter_HeaderViewHolder_Metacode
        implements Metacode<SelectAddressAdapter.HeaderViewHolder>,
        FindViewMetacode<SelectAddressAdapter.HeaderViewHolder>
{

    public Class<SelectAddressAdapter.HeaderViewHolder> getMasterClass() {
        return SelectAddressAdapter.HeaderViewHolder.class;
    }

    @Override
    public void applyFindViews(SelectAddressAdapter.HeaderViewHolder target, Activity source) {
        // Looks in the activity window's decor view, so it only finds the views if the header is
        // part of that window.
        applyFindViews(target, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectAddressAdapter.HeaderViewHolder target, View source) {
        // Each cast assumes the id refers to a view of that type in the header layout; an id that
        // is not found leaves the field null.
        target.showMoreOptionsTextView = (TextView) source.findViewById(R.id.selectAddressFragment_showMoreOptionsTextView);
        target.recentAddressesTextView = (TextView) source.findViewById(R.id.selectAddressFragment_recentAddressesTextView);
        target.specialActionsLayout = (LinearLayout) source.findViewById(R.id.selectAddressFragment_specialActionsLayout);
        target.mainSpecialActionsLayout = (LinearLayout) source.findViewById(R.id.selectAddressFragment_mainSpecialActionsLayout);
    }

}
