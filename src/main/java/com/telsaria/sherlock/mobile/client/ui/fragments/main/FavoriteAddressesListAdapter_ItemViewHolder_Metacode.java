/*
 * Fills the three text views of ItemViewHolder by id lookups in the row view. The Activity
 * overload delegates with the window's decor view. If an id is absent from the inflated layout,
 * findViewById returns null, and the adapter's later setText on that field fails.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FavoriteAddressesListAdapter_ItemViewHolder_Metacode implements Metacode<FavoriteAddressesListAdapter.ItemViewHolder>,
        FindViewMetacode<FavoriteAddressesListAdapter.ItemViewHolder> {
    public Class<FavoriteAddressesListAdapter.ItemViewHolder> getMasterClass() {
        return FavoriteAddressesListAdapter.ItemViewHolder.class;
    }
    
    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.ItemViewHolder target, Activity source) {
        applyFindViews(target, source.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.ItemViewHolder target, View source) {
        target.noteTextView = (TextView)source.findViewById(R.id.itemViewHolder_noteTextView);
        target.favoriteName = (TextView)source.findViewById(R.id.itemViewHolder_favoriteName);
        target.favoriteAddress = (TextView)source.findViewById(R.id.itemViewHolder_favoriteAddress);
    }
}
