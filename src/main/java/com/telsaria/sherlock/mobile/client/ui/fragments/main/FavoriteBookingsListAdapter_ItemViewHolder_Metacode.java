/*
 * Fills the five view fields of an item view holder by id lookups beneath one root view. The
 * activity overload passes the window's decor view as that root. The lookups are independent, so
 * their order does not matter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.sherlock.mobile.client.R;

public class FavoriteBookingsListAdapter_ItemViewHolder_Metacode implements org.brooth.jeta.Metacode<FavoriteBookingsListAdapter.ItemViewHolder>, org.brooth.androjeta.ui.FindViewMetacode<FavoriteBookingsListAdapter.ItemViewHolder> {
    @Override public Class<FavoriteBookingsListAdapter.ItemViewHolder> getMasterClass() { return FavoriteBookingsListAdapter.ItemViewHolder.class; }

    @Override public void applyFindViews(FavoriteBookingsListAdapter.ItemViewHolder instance, android.app.Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override public void applyFindViews(FavoriteBookingsListAdapter.ItemViewHolder instance, android.view.View view) {
        // Three lookups are cast to TextView or ServiceImageView, while accountIndicatorView and
        // serviceBackgroundView stay plain View. A layout with a different widget under a cast id
        // throws ClassCastException, and an absent id leaves the field null.
        instance.favoriteService = (android.widget.TextView) view.findViewById(R.id.itemViewHolder_favoriteService);
        instance.accountIndicatorView = view.findViewById(R.id.itemViewHolder_accountIndicatorView);
        instance.serviceBackgroundView = view.findViewById(R.id.itemViewHolder_serviceBackgroundView);
        instance.favoriteName = (android.widget.TextView) view.findViewById(R.id.itemViewHolder_favoriteName);
        instance.serviceImageView = (com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView) view.findViewById(R.id.itemViewHolder_serviceImageView);
    }
}
