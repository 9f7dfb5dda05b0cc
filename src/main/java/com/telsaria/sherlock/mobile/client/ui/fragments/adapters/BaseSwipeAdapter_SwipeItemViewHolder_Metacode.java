/*
 * Binds a SwipeItemViewHolder's swipe layout. Either overload looks up the view with id
 * viewHolder_swipeLayout and stores it in the holder's swipeLayout field. The Activity overload
 * first takes the window's decor view as the root to search from.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Activity;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter.SwipeItemViewHolder;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseSwipeAdapter_SwipeItemViewHolder_Metacode implements Metacode<SwipeItemViewHolder>, FindViewMetacode<SwipeItemViewHolder> {

    @Override
    public Class<SwipeItemViewHolder> getMasterClass() {
        return SwipeItemViewHolder .class;
    }

    @Override
    public void applyFindViews(SwipeItemViewHolder instance, Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SwipeItemViewHolder instance, View view) {
        // findViewById searches the given view and its descendants, and the cast assumes the match
        // is a SwipeLayout.
        instance.swipeLayout = (SwipeLayout) view.findViewById(R.id.viewHolder_swipeLayout);
    }
}
