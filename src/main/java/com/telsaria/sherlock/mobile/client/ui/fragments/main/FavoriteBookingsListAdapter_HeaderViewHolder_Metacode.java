/*
 * Binds the header view holder's text view by looking it up by id beneath a root view. The
 * activity overload only swaps in the window's decor view as that root and delegates.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.sherlock.mobile.client.R;

public class FavoriteBookingsListAdapter_HeaderViewHolder_Metacode implements org.brooth.jeta.Metacode<FavoriteBookingsListAdapter.HeaderViewHolder>, org.brooth.androjeta.ui.FindViewMetacode<FavoriteBookingsListAdapter.HeaderViewHolder> {
    @Override public Class<FavoriteBookingsListAdapter.HeaderViewHolder> getMasterClass() { return FavoriteBookingsListAdapter.HeaderViewHolder.class; }

    @Override public void applyFindViews(FavoriteBookingsListAdapter.HeaderViewHolder instance, android.app.Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override public void applyFindViews(FavoriteBookingsListAdapter.HeaderViewHolder instance, android.view.View view) {
        // findViewById returns null when no view under the root carries this id, so headerTextView
        // is then null. A widget of another type under the id makes the cast throw
        // ClassCastException.
        instance.headerTextView = (android.widget.TextView) view.findViewById(R.id.headerViewHolder_headerTextView);
    }
}
