/*
 * Generated binder that fills the favourite-address holder's note field by looking up the note
 * view's id in a given view tree.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

/**
 * Metacode for SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder
 */
public class SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode implements
        Metacode<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder>,
        FindViewMetacode<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder> {
    public Class<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder> getMasterClass() {
        return SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class;
    }
    /**
     * An Activity target is resolved through its window's decor view, then the View overload does
     * the lookup.
     */
    public void applyFindViews(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder holder, Activity activity) {
        applyFindViews(holder, activity.getWindow().getDecorView());
    }
    public void applyFindViews(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder holder, View view) {
        // findViewById returns null when the id is not in the tree, and the field then stays null.
        holder.noteTextView = (CustomFontTextView) view.findViewById(R.id.addressItem_noteTextView);
    }
}
