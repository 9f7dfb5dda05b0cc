/*
 * Fills HeaderViewHolder.headerTextView by finding the id headerViewHolder_headerTextView in the
 * given view; the Activity overload searches the window's decor view instead. Header and footer
 * holders both inflate the same layout, so both are bound through this lookup.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FavoriteAddressesListAdapter_HeaderViewHolder_Metacode implements Metacode<FavoriteAddressesListAdapter.HeaderViewHolder>,
        FindViewMetacode<FavoriteAddressesListAdapter.HeaderViewHolder> {
    public Class<FavoriteAddressesListAdapter.HeaderViewHolder> getMasterClass() {
        return FavoriteAddressesListAdapter.HeaderViewHolder.class;
    }
    
    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.HeaderViewHolder target, Activity source) {
        applyFindViews(target, source.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.HeaderViewHolder target, View source) {
        target.headerTextView = (TextView)source.findViewById(R.id.headerViewHolder_headerTextView);
    }
}
