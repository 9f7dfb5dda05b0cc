/*
 * Binds the empty-list row holder's four view fields, the star, the favourite icon, the favourite
 * button and the triangle, by looking each id up under a given root view. The Activity overload
 * passes the window's decor view as that root. A missing id leaves its field null, and a view of
 * another type under one of these ids throws ClassCastException at the cast.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode implements Metacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder>, FindViewMetacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder> {
  @Override
  public Class<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder> getMasterClass() {
    return FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class;
  }

  @Override
  public void applyFindViews(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder instance, Activity activity) {
    // Searching from the decor view covers the whole window hierarchy.
    applyFindViews(instance, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder instance, View activity) {
    // Each call overwrites all four fields, so calling it again with another root rebinds the
    // holder.
    instance.favouriteStarImageView = (ImageView) activity.findViewById(R.id.itemViewHolder_favouriteStarImageView);
    instance.favoriteImageView = (ImageView) activity.findViewById(R.id.itemViewHolder_favoriteImageView);
    instance.favoriteButton = (PulsatorLayout) activity.findViewById(R.id.itemViewHolder_favoriteButton);
    instance.favouriteTriangleImageView = (ImageView) activity.findViewById(R.id.itemViewHolder_favouriteTriangleImageView);
  }
}
