/*
 * Jeta metacode that binds each view field of HistoryListAdapter.ViewHolder to the child view with
 * the matching viewHolder_ resource id. The Activity overload searches the whole window by
 * delegating to the View overload with the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.willy.ratingbar.ScaleRatingBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class HistoryListAdapter_ViewHolder_Metacode implements Metacode<HistoryListAdapter.ViewHolder>,
        FindViewMetacode<HistoryListAdapter.ViewHolder> {
    @Override
    public Class<HistoryListAdapter.ViewHolder> getMasterClass() {
        return HistoryListAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(HistoryListAdapter.ViewHolder holder, Activity activity) {
        // Searching the decor view means the ids are looked up across the entire activity window,
        // not only in a single list item.
        applyFindViews(holder, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryListAdapter.ViewHolder holder, View view) {
        // findViewById returns null when no view in the tree has the id; casting null succeeds, so
        // a missing view leaves its field null, while a view of another type throws
        // ClassCastException.
        holder.dropoffTypeImageView = (ImageView) view.findViewById(R.id.viewHolder_dropoffTypeImageView);
        holder.actionButtonLayout = (LinearLayout) view.findViewById(R.id.viewHolder_actionButtonLayout);
        holder.statusTextView = (TextView) view.findViewById(R.id.viewHolder_statusTextView);
        holder.driverImageBox = (LinearLayout) view.findViewById(R.id.viewHolder_driverImageBox);
        holder.dropoffTextView = (TextView) view.findViewById(R.id.viewHolder_dropoffTextView);
        holder.timeTextView = (TextView) view.findViewById(R.id.viewHolder_timeTextView);
        // Kept as a plain View with no cast, like placeholderView and moreActionsButton, so any
        // view type is accepted for these ids.
        holder.accountIndicatorView = view.findViewById(R.id.viewHolder_accountIndicatorView);
        holder.dropoffTypeTextView = (TextView) view.findViewById(R.id.viewHolder_dropoffTypeTextView);
        holder.placeholderView = view.findViewById(R.id.viewHolder_placeholderView);
        holder.driverImageView = (ImageView) view.findViewById(R.id.viewHolder_driverImageView);
        holder.accountImageView = (ImageView) view.findViewById(R.id.viewHolder_accountImageView);
        holder.favouriteStarImageView = (ImageView) view.findViewById(R.id.viewHolder_favouriteStarImageView);
        // The rating bar is a ScaleRatingBar from the ratingbar library, so the layout must
        // declare that widget under this id.
        holder.rateBar = (ScaleRatingBar) view.findViewById(R.id.viewHolder_rateBar);
        holder.waitAndReturnLayout = (LinearLayout) view.findViewById(R.id.viewHolder_waitAndReturnLayout);
        holder.waitAndReturnTextView = (TextView) view.findViewById(R.id.viewHolder_waitAndReturnTextView);
        holder.dateTextView = (TextView) view.findViewById(R.id.viewHolder_dateTextView);
        holder.pickupTextView = (TextView) view.findViewById(R.id.viewHolder_pickupTextView);
        holder.favouriteTriangleImageView = (ImageView) view.findViewById(R.id.viewHolder_favouriteTriangleImageView);
        holder.moreActionsButton = view.findViewById(R.id.viewHolder_moreActionsButton);
        // The last binding; the fields are assigned in no meaningful order, and each lookup is
        // independent of the others.
        holder.mapImageView = (ImageView) view.findViewById(R.id.viewHolder_mapImageView);
    }
}
