/*
 * Binds each booking in the history list to a swipeable row, and reacts to taps and updates on
 * those rows. A row shows the time and date, status, stops, favourite marks, the driver photo, a
 * rating, the account type and a map image, with any active filter query highlighted in the text.
 * Swiping a row reveals action buttons that are rebuilt on every bind and forward taps to
 * JobItemActionsPerformer. While no search is active, the scroll listener asks
 * OnLoadMoreHistoryItemsListener for more bookings; after that it waits until setLoaded is called,
 * and stops for good once setFinishPaging(true) is called. Map images are read from files named by
 * booking id and version; when no file exists, MapSnapshotProvider draws one, which is then saved
 * in the background for later binds.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.SaveMapImageAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

import rx.functions.Action2;

/**
 * Rows are read from data, which holds the entities currently shown. unfilteredData holds every
 * loaded entity and is only used here to count finished jobs. Rows are matched by equals, and
 * compare orders them newest first.
 */
public class HistoryListAdapter extends BaseFilterSwipeAdapter<BookingDetails> {

    /**
     * The map file name is this prefix, the booking id, this delimiter and the booking version.
     * For id 42 and version 3 the name is "history_item_42_3", so a new version of a booking gets
     * a new snapshot rather than the old file.
     */
    public static final String MAP_IMAGE_PREFIX = "history_item_";
    public static final String MAP_IMAGE_DELIMITER = "_";
    /**
     * Zero means the size is not measured yet. Both values are shared by all holders and come from
     * the first booking info box that gets laid out. The same width and height are passed to the
     * snapshot provider.
     */
    protected int mapImageViewHeight = 0;
    protected int mapImageViewWidth = 0;
    /**
     * A load is requested once the last visible position is within this many rows of the end. With
     * 20 rows and last visible position 15, 20 <= 15 + 5 holds, so the request is sent.
     */
    private static final int VISIBLE_ITEMS_THRESHOLD = 5;
    /**
     * Holds the last query given to filter. It is used to highlight text in every bound row and is
     * applied again after updateData.
     */
    private String filterQuery;

    /**
     * Set to true when a load request is sent and cleared only by setLoaded, so further scrolling
     * in the meantime sends no duplicate request.
     */
    private boolean isLoading = false;
    /**
     * True while the query is not blank; paging is suspended during a search.
     */
    private boolean isSearching = false;
    /**
     * Once true, the scroll listener skips all load checks until setFinishPaging(false) is called.
     */
    private boolean finishPaging = false;

    /**
     * The injected fields are used during binding (prefs, app, executor) and when filtering text
     * (resources), so they have to be set before the first bind.
     */
    @Inject
    protected Application app;
    @Inject
    protected Resources resources;
    @Inject
    protected ActionExecutor executor;
    @Inject
    protected SharedPreferences prefs;
    /**
     * The three collaborators are given once in the constructor and are used from click handlers,
     * map loading and the scroll listener.
     */
    protected JobItemActionsPerformer jobItemActionsPerformer;
    protected MapSnapshotProvider snapshotProvider;
    private OnLoadMoreHistoryItemsListener onLoadMoreHistoryItemsListener;

    public HistoryListAdapter(final JobItemActionsPerformer jobItemActionsPerformer,
                              MapSnapshotProvider snapshotProvider,
                              OnListItemSelectedListener<WrappedEntity<BookingDetails>> entityOnListItemSelectedListener,
                              OnLoadMoreHistoryItemsListener onLoadMoreHistoryItemsListener) {
        super(false, false, entityOnListItemSelectedListener);
        this.jobItemActionsPerformer = jobItemActionsPerformer;
        this.snapshotProvider = snapshotProvider;
        this.onLoadMoreHistoryItemsListener = onLoadMoreHistoryItemsListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be a LinearLayoutManager or absent; any other type fails on this
        // cast. When it is absent, the null check below turns off paging.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is 0 on the callback RecyclerView sends after a layout pass, so only real
                // scrolling can trigger a load.
                if ((linearLayoutManager != null) && (dy != 0) && !finishPaging) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (onLoadMoreHistoryItemsListener != null && !isSearching && !isLoading && (totalItemCount <= lastVisibleItem + VISIBLE_ITEMS_THRESHOLD)) {
                        // The offset counts only finished jobs among all loaded entities, not the
                        // filtered rows. For example, with 25 loaded bookings of which 3 are still
                        // running, the offset is 22.
                        int loadedItemsCount = Iterables.size(Iterables.filter(unfilteredData, entity -> JobHelper.isJobFinished(entity.entity)));
                        onLoadMoreHistoryItemsListener.onLoadMoreHistoryItems(loadedItemsCount);
                        // The flag is set after the listener call, and stays set until the owner
                        // calls setLoaded.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Copies only the favourite fields onto the adapter's own instance of the matching row, then
     * redraws that row. A booking that is not among the shown rows is ignored.
     */
    public void onItemMarkedAsFavorite(final BookingDetails item) {
        onItemChanged(item, new Action2<BookingDetails, Integer>() {
            @Override
            public void call(BookingDetails details, Integer position) {
                details.favourite = item.favourite;
                details.favouriteName = item.favouriteName;
                notifyItemChanged(position);
            }
        });
    }

    /**
     * The callback parameter shadows the argument, so the adapter's own matching instance is the
     * one removed.
     */
    public void onItemHidden(final BookingDetails details) {
        onItemChanged(details, new Action2<BookingDetails, Integer>() {
            @Override
            public void call(BookingDetails details, Integer position) {
                removeData(Collections.singletonList(details));
            }
        });
    }

    /**
     * Copies only the rating fields, then redraws the row so both the rating bar and the Rate
     * action reflect the new value.
     */
    public void onItemRated(final BookingDetails item) {
        onItemChanged(item, new Action2<BookingDetails, Integer>() {
            @Override
            public void call(BookingDetails details, Integer position) {
                details.rate = item.rate;
                details.rateSkipped = item.rateSkipped;
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Replaces the whole row with the new booking, or removes the row when the booking is now
     * hidden.
     */
    public void onItemChanged(final BookingDetails item) {
        onItemChanged(item, new Action2<BookingDetails, Integer>() {
            @Override
            public void call(BookingDetails details, Integer position) {
                if (item.hidden) {
                    removeData(Collections.singletonList(details));
                } else {
                    // The filter text is rebuilt because the fields it is drawn from may have
                    // changed. It is lowercased before being stored with the entity.
                    String dataToFilter = collectDataToFilter(item).toLowerCase();
                    data.updateItemAt(position, new WrappedEntity<>(item, dataToFilter));
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Scans the shown rows in order and runs the action on the first entity equal to the item,
     * passing its position. When nothing matches, the action is never called. Each lookup is
     * linear in the number of shown rows.
     */
    private void onItemChanged(BookingDetails item, Action2<BookingDetails, Integer> action) {
        for (int i = 0; i < data.size(); i++) {
            BookingDetails details = data.get(i).entity;
            if (item.equals(details)) {
                action.call(details, i);
                return;
            }
        }
    }

    @Override
    public String collectDataToFilter(BookingDetails entity) {
        return HistoryViewHelper.collectDataToFilter(resources, entity);
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View historyListItemView = inflater.inflate(R.layout.layout__history_list_item, parent, false);
        final View mapImageView = historyListItemView.findViewById(R.id.viewHolder_mapImageBox);
        if (mapImageViewHeight == 0) {
            // Map image size is taken from the booking info box once it has been laid out
            final LinearLayout bookingInfoBox = historyListItemView.findViewById(R.id.viewHolder_bookingInfoBox);
            bookingInfoBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the size is recorded once
                    // per holder.
                    bookingInfoBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mapImageViewHeight = bookingInfoBox.getHeight();
                    mapImageViewWidth = bookingInfoBox.getWidth();
                    setMapImageViewHeight(mapImageView);
                }
            });
        } else {
            // Returning true from onPreDraw lets drawing go ahead with the new height. The
            // listener is removed first, so it runs only once.
            mapImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mapImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setMapImageViewHeight(mapImageView);
                    return true;
                }
            });
        }
        return new ViewHolder(historyListItemView);
    }

    /**
     * Changes only the height; the width still comes from the row layout.
     */
    private void setMapImageViewHeight(View mapImageView) {
        ViewGroup.LayoutParams mapImageViewParams = mapImageView.getLayoutParams();
        mapImageViewParams.height = mapImageViewHeight;
        mapImageView.setLayoutParams(mapImageViewParams);
    }

    @Override
    public void onBindItemViewHolder(
            final SwipeItemViewHolder itemViewHolder,
            int filterPosition, int unfilteredPosition) {

        // The cast holds because onCreateItemViewHolder only creates ViewHolder instances.
        ViewHolder viewHolder = (ViewHolder) itemViewHolder;

        // filterPosition indexes the shown rows. unfilteredPosition is passed on to map loading,
        // which uses it to check that the holder has not been reused when a snapshot arrives.
        final BookingDetails bookingDetails = data.get(filterPosition).entity;

        // LayDown reveals the action buttons underneath the row as it slides.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // Holders are recycled, so the action buttons are rebuilt for this booking on every bind.
        updateActionButtons(viewHolder.actionButtonLayout, bookingDetails);
        viewHolder.moreActionsButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Show more actions button click");
                jobItemActionsPerformer.onMoreActionsSelected(bookingDetails);
            }
        });
        updateDateViews(viewHolder.timeTextView, viewHolder.dateTextView, bookingDetails.date);
        HistoryViewHelper.updateStatusView(viewHolder.statusTextView, bookingDetails.status);
        updateStopListView(viewHolder, bookingDetails.getStops(), bookingDetails.routeInfo);
        HistoryViewHelper.updateFavoriteView(
                viewHolder.favouriteTriangleImageView, viewHolder.favouriteStarImageView, bookingDetails.favourite);
        updateWaitAndReturnView(viewHolder, bookingDetails);
        updateDriverImageView(viewHolder, bookingDetails);
        updateRateView(viewHolder, bookingDetails);
        updateIndicatorView(viewHolder, bookingDetails);
        updateAccountImageView(viewHolder, bookingDetails);
        updateMapImageView(viewHolder, bookingDetails, unfilteredPosition);
    }

    /**
     * The helper formats the date first. The resulting text is then set again with the filter
     * query highlighted.
     */
    public void updateDateViews(TextView timeTextView, TextView dateTextView, Date date) {
        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, date);
        timeTextView.setText(UiHelper.highlightText(timeTextView.getText().toString(), filterQuery));
        dateTextView.setText(UiHelper.highlightText(dateTextView.getText().toString(), filterQuery));
    }

    /**
     * The helper fills the stop views, and the pickup and dropoff text is then re-set with the
     * query highlighted. Wrapping in SpannableString keeps any spans the helper set.
     */
    public void updateStopListView(ViewHolder viewHolder, List<Stop> stops, RouteInfo routeInfo) {
        HistoryViewHelper.StopsViewHolder stopsViewHolder = new HistoryViewHelper.StopsViewHolder(
                viewHolder.pickupTextView,
                viewHolder.dropoffTypeImageView,
                viewHolder.dropoffTypeTextView,
                viewHolder.dropoffTextView);
        HistoryViewHelper.updateStopListView(stopsViewHolder, stops, routeInfo, R.color.history_list_item_primary_text_color);
        TextView pickupTextView = viewHolder.pickupTextView;
        TextView dropoffTextView = viewHolder.dropoffTextView;
        pickupTextView.setText(UiHelper.highlightText(new SpannableString(pickupTextView.getText()), filterQuery));
        dropoffTextView.setText(UiHelper.highlightText(new SpannableString(dropoffTextView.getText()), filterQuery));
    }

    @Override
    public String getIntroductionPrefsKey() {
        return "HISTORY_INTRODUCTION_OPENED";
    }

    @Override
    public <T extends SwipeItemViewHolder> void animateIntroduction(T itemViewHolder) {
        final ViewHolder viewHolder = (ViewHolder) itemViewHolder;
        final LinearLayout actionButtonLayout = viewHolder.actionButtonLayout;
        final int showingCount = prefs.getInt(getIntroductionPrefsKey(), 0) + 1;
        prefs.edit().putInt(getIntroductionPrefsKey(), showingCount).apply();
        changeActionButtonsVisibility(actionButtonLayout, View.GONE);
        actionButtonLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                actionButtonLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = actionButtonLayout.getLayoutParams();
                layoutParams.width *= 0.75;
                actionButtonLayout.setLayoutParams(layoutParams);
            }
        });

        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.open(true, true);
            }
        }, 300L);

        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.close(true, false);
                itemViewHolder.swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams2 = actionButtonLayout.getLayoutParams();
                        // The strip gets a fixed 250 dp here, not the width it had before it was
                        // shrunk.
                        layoutParams2.width = AppUtils.dpToPx(250);
                        actionButtonLayout.setLayoutParams(layoutParams2);
                        changeActionButtonsVisibility(actionButtonLayout, View.VISIBLE);
                    }
                }, 500L);
            }
        }, 1000L);
    }

    /**
     * Every child of the strip is expected to contain a view with the action text id, which is
     * looked up by id.
     */
    private void changeActionButtonsVisibility(LinearLayout layout, int visibility) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            TextView actionButtonText = childView.findViewById(R.id.historyListItemActionButtonTextView);
            actionButtonText.setVisibility(visibility);
        }
    }

    /**
     * The placeholder animation runs while the map loads. clearAnimation first stops any animation
     * left over from an earlier bind, so it does not stack.
     */
    private void updateMapImageView(final ViewHolder itemViewHolder, final BookingDetails bookingDetails, final int unfilteredPosition) {
        itemViewHolder.mapImageView.setVisibility(View.INVISIBLE);
        itemViewHolder.placeholderView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(app, R.anim.animation__carousel);
        itemViewHolder.placeholderView.startAnimation(animation);

        // The file lives in the app's private files directory, under the name built from the id
        // and version.
        File mapImage = new File(app.getFilesDir(), MAP_IMAGE_PREFIX + bookingDetails.getId().toString()
                + MAP_IMAGE_DELIMITER + bookingDetails.getVersion());

        // noPlaceholder leaves the image view empty so the animated placeholder view shows
        // through. onError runs when the file is missing or cannot be decoded.
        Picasso.get()
                .load(mapImage)
                .noPlaceholder()
                .into(itemViewHolder.mapImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        itemViewHolder.placeholderView.clearAnimation();
                        itemViewHolder.mapImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // No cached image yet: take a map snapshot and save it for later binds
                        snapshotProvider.getMapSnapshot(bookingDetails, mapImageViewWidth, mapImageViewHeight,
                                (GoogleMap.SnapshotReadyCallback) snapshot -> {
                                    // The snapshot is saved in the background under the
                                    // SAVE_HISTORY_MAP_IMAGE task, so a later bind can load it
                                    // from the file.
                                    executor.executeAsync(new SaveMapImageAction(mapImage, snapshot), C.tasks.SAVE_HISTORY_MAP_IMAGE);
                                    int currentAdapterPosition = itemViewHolder.getAdapterPosition();
                                    // By the time the snapshot is ready, the holder may show
                                    // another row. The image is set directly only when the holder
                                    // is still at the position it was bound for.
                                    if (unfilteredPosition == currentAdapterPosition) {
                                        itemViewHolder.placeholderView.clearAnimation();
                                        itemViewHolder.mapImageView.setVisibility(View.VISIBLE);
                                        itemViewHolder.mapImageView.setImageBitmap(snapshot);
                                    } else {
                                        // Otherwise the original position is redrawn so its own
                                        // holder loads the map again.
                                        notifyItemChanged(unfilteredPosition);
                                    }
                                }
                        );
                    }
                });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The map is rebound on every attach, which restarts the placeholder animation cleared on
        // detach. A holder without a current adapter position into data is skipped.
        final int currentAdapterPosition = viewHolder.getAdapterPosition();
        if (currentAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final BookingDetails bookingDetails = data.get(currentAdapterPosition).entity;
        updateMapImageView(viewHolder, bookingDetails, currentAdapterPosition);
    }

    /**
     * Stops the placeholder animation when the row leaves the window; onViewAttachedToWindow
     * starts it again.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).placeholderView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * For delivery services the box always shows the fixed delivery text; for other services the
     * helper decides whether to show it and what it says. The booking's service must not be null.
     */
    private void updateWaitAndReturnView(ViewHolder viewHolder, BookingDetails bookingDetails) {
        if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
            viewHolder.waitAndReturnLayout.setVisibility(View.VISIBLE);
            viewHolder.waitAndReturnTextView.setText(R.string.historyListItem_deliveryStatus);
        } else {
            HistoryViewHelper.updateWaitAndReturnView(viewHolder.waitAndReturnLayout, viewHolder.waitAndReturnTextView, bookingDetails);
        }
    }

    /**
     * RETAIL gets the individual icon; any other type, including null, gets the corporate icon.
     * The tint always follows the customer type's primary color.
     */
    private void updateAccountImageView(ViewHolder viewHolder, BookingDetails bookingDetails) {
        if (bookingDetails.customerType == CustomerType.RETAIL) {
            viewHolder.accountImageView.setImageResource(R.drawable.ic_individual_account);
        } else {
            viewHolder.accountImageView.setImageResource(R.drawable.ic_corporate_account);
        }
        viewHolder.accountImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
    }

    /**
     * The indicator strip is colored the same way as the account icon.
     */
    private void updateIndicatorView(ViewHolder viewHolder, BookingDetails bookingDetails) {
        viewHolder.accountIndicatorView.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
    }

    @Override
    public void filter(String query) {
        filterQuery = query;
        isSearching = StringUtils.isNotBlank(query);
        super.filter(query);
    }

    @Override
    public void updateData(List<BookingDetails> newData) {
        super.updateData(newData);
        if (StringUtils.isNotEmpty(filterQuery)) {
            filter(filterQuery);
        }
    }

    /**
     * The SHOW_DRIVER_DETAILS preference, true by default, hides the rating when set to false. A
     * rated booking shows its rating truncated to whole stars, so 4.6 shows 4. A finished booking
     * that has no rating shows an empty bar, and any other booking hides the bar.
     */
    private void updateRateView(ViewHolder viewHolder, BookingDetails bookingDetails) {
        boolean showDriverView = prefs.getBoolean("SHOW_DRIVER_DETAILS", true);
        if (!showDriverView) {
            viewHolder.rateBar.setVisibility(View.GONE);
            return;
        }
        if (bookingDetails.rate != null) {
            viewHolder.rateBar.setVisibility(View.VISIBLE);
            LayerDrawable filledDrawable = (LayerDrawable) ContextCompat.getDrawable(app, R.drawable.journey_rate_rating_bar);
            int fillColor = ContextCompat.getColor(app, bookingDetails.customerType == CustomerType.RETAIL ? R.color.individual_journey_rating_filled : R.color.corporate_journey_rating_filled);
            // Layer index 2 of the rating drawable is the one tinted with the fill color, so that
            // layer list needs at least three layers.
            filledDrawable.getDrawable(2).setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.rateBar.setFilledDrawable(filledDrawable);

            viewHolder.rateBar.setRating(bookingDetails.rate.intValue());
        } else if (bookingDetails.status == BookingStatus.DONE) {
            viewHolder.rateBar.setVisibility(View.VISIBLE);
            viewHolder.rateBar.setRating(0f);
        } else {
            viewHolder.rateBar.setVisibility(View.GONE);
        }
    }

    /**
     * The same preference also controls the driver box, which shows only when a driver is present.
     * The photo is read from the cache directory under the file name photoId and cropped to 56 dp.
     * A 28 dp corner radius, half the size, makes it round. The default icon is used both while it
     * loads and when there is no photoId.
     */
    private void updateDriverImageView(final ViewHolder viewHolder, BookingDetails bookingDetails) {
        Driver driver = bookingDetails.driver;
        boolean showDriverView = prefs.getBoolean("SHOW_DRIVER_DETAILS", true);
        if (driver != null && showDriverView) {
            viewHolder.driverImageBox.setVisibility(View.VISIBLE);
            if (driver.photoId == null) {
                viewHolder.driverImageView.setImageResource(R.drawable.ic_driver_default);
            } else {
                Picasso.get()
                        .load(new File(app.getCacheDir(), driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(viewHolder.driverImageView);
            }
        } else {
            viewHolder.driverImageBox.setVisibility(View.GONE);
        }

    }

    /**
     * The background selector follows the customer type: RETAIL gets the individual style, and
     * every other type gets the corporate style.
     */
    private void updateActionButtons(LinearLayout layout, final BookingDetails bookingDetails) {

        final int backgroundResId = bookingDetails.customerType == CustomerType.RETAIL ?
                R.drawable.selector__history_item_individual_action_button :
                R.drawable.selector__history_item_corporate_action_button;

        // Drop the action buttons added on a previous bind, keeping the last child
        if (layout.getChildCount() == 3) {
            layout.removeViews(0, 2);
        }

        // Candidates are offered in a fixed order: cancel, edit, share, rate, repeat, return,
        // hide, feedback. addActionButton only adds while the strip has fewer than 3 children, so
        // with one fixed child only the first two that apply are shown. Repeat and feedback are
        // always offered, so both slots are always filled. For example, a booking that can be
        // cancelled and edited shows Cancel and Edit.
        if (bookingDetails.cancellable) {
            addActionButton(layout,
                    R.string.historyItemActivity_cancelAction,
                    R.drawable.ic_history_item_action_cancel,
                    R.drawable.selector__history_item_attention_action_button,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Cancel booking");
                            jobItemActionsPerformer.getCancellationCharge(bookingDetails);
                        }
                    },
                    bookingDetails.customerType);

            // Cancel, when offered, is always the first button added, at index 0, so the first
            // view found by this id is its icon, and the next lookup finds its label.
            ImageView actionIcon = layout.findViewById(R.id.historyListItemActionButtonImageView);
            actionIcon.setImageTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(
                                    layout.getContext(), R.color.history_list_item_action_button_cancelled_icon_tint)));

            TextView actionButtonText = layout.findViewById(R.id.historyListItemActionButtonTextView);
            actionButtonText.setTextColor(ContextCompat.getColor(
                    actionButtonText.getContext(), R.color.history_list_item_action_button_cancelled_text_color));
        }

        if (bookingDetails.amendable) {
            addActionButton(layout,
                    R.string.historyItemActivity_editAction,
                    R.drawable.ic_history_item_action_edit,
                    backgroundResId,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Edit booking");
                            jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.AMEND);
                        }
                    },
                    bookingDetails.customerType);
        }

        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addActionButton(layout,
                    R.string.historyItemActivity_shareAction,
                    R.drawable.ic_history_item_action_share,
                    backgroundResId,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Share booking");
                            jobItemActionsPerformer.shareBooking(bookingDetails, bookingDetails.customerType);
                        }
                    },
                    bookingDetails.customerType);
        }

        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            addActionButton(layout,
                    R.string.historyItemActivity_rateAction,
                    R.drawable.ic_history_item_action_rate,
                    backgroundResId,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Rate booking");
                            jobItemActionsPerformer.rateBooking(bookingDetails);
                        }
                    },
                    bookingDetails.customerType);
        }

        addActionButton(layout,
                R.string.historyItemActivity_repeatAction,
                R.drawable.ic_history_item_action_repeat,
                backgroundResId,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Action button click: Repeat booking");
                        jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.REPEAT);
                    }
                },
                bookingDetails.customerType);

        // The Return action needs a known destination that is not "as directed". routeInfo must
        // not be null here.
        if (!bookingDetails.routeInfo.destinationUnknown && !bookingDetails.routeInfo.asDirected) {
            addActionButton(layout,
                    R.string.historyItemActivity_returnAction,
                    R.drawable.ic_history_item_action_return,
                    backgroundResId,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Return booking");
                            jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.RETURN);
                        }
                    },
                    bookingDetails.customerType);
        }

        // Hide is offered only for finished or cancelled bookings that are not hidden yet.
        if (!bookingDetails.hidden && (bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED)) {
            addActionButton(layout,
                    R.string.historyItemActivity_hideAction,
                    R.drawable.ic_history_item_action_hide,
                    backgroundResId,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Hide booking");
                            jobItemActionsPerformer.hideBooking(bookingDetails);
                        }
                    },
                    bookingDetails.customerType);
        }

        addActionButton(layout,
                R.string.historyItemActivity_feedbackAction,
                R.drawable.ic_history_item_action_feedback,
                backgroundResId,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Action button click: Feedback");
                        jobItemActionsPerformer.createFeedback(bookingDetails);
                    }
                },
                bookingDetails.customerType);
    }

    /**
     * A button is added only while the strip has fewer than 3 children. It goes in at index count
     * - 1, which is just before the last child, with weight 1 and zero width so the buttons share
     * the space equally. With one fixed child, the first button goes in at index 0 and gets the
     * first alpha. The second goes in at index 1, gets the second-button background and the second
     * alpha.
     */
    private void addActionButton(LinearLayout layout, @StringRes int textID,
                                 @DrawableRes int imageID, @DrawableRes int backgroundID, final View.OnClickListener onClickListener,
                                 CustomerType customerType) {
        Context context = layout.getContext();
        int visibleButtonsCount = layout.getChildCount();
        if (visibleButtonsCount < 3) {
            // The view is inflated without a parent, so the layout params it needs are passed to
            // addView below.
            RelativeLayout actionButton = (RelativeLayout) View.inflate(context, R.layout.layout__history_list_item_action_button, null);

            TextView actionButtonText = actionButton.findViewById(R.id.historyListItemActionButtonTextView);
            ImageView actionIcon = actionButton.findViewById(R.id.historyListItemActionButtonImageView);
            actionButtonText.setText(textID);
            actionButtonText.setTextColor(ContextCompat.getColor(context, R.color.history_list_item_action_button_text_color));

            actionIcon.setImageResource(imageID);
            actionIcon.setImageTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(
                                    layout.getContext(), R.color.history_list_item_action_button_icon_tint)));
            View actionButtonLayout = actionButton.findViewById(R.id.historyListItemActionButtonLayout);
            actionButtonLayout.setBackgroundResource(backgroundID);

            TypedValue alphaTypedValue = new TypedValue();
            if (visibleButtonsCount == 1) {
                context.getResources().getValue(R.dimen.first_action_button_alpha, alphaTypedValue, true);
            }
            if (visibleButtonsCount == 2) {
                int secondButtonBackgroundId = customerType == CustomerType.RETAIL ?
                        R.drawable.selector__history_second_item_individual_action_button : R.drawable.selector__history_second_item_corporate_action_button;
                actionButtonLayout.setBackgroundResource(secondButtonBackgroundId);
                context.getResources().getValue(R.dimen.second_action_button_alpha, alphaTypedValue, true);
            }
            actionButtonLayout.setAlpha(alphaTypedValue.getFloat());
            // The listener goes on the whole button, so a tap anywhere on it triggers the action.
            actionButton.setOnClickListener(onClickListener);
            layout.addView(actionButton, visibleButtonsCount - 1,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        }
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<BookingDetails> left, WrappedEntity<BookingDetails> right) {
        return left.entity.version == right.entity.version &&
                left.entity.status == right.entity.status &&
                Objects.equal(left.entity.rate, right.entity.rate) &&
                Objects.equal(left.dataToFilter, right.dataToFilter);
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<BookingDetails> left, WrappedEntity<BookingDetails> right) {
        return left.entity.equals(right.entity);
    }

    @Override
    public int compare(WrappedEntity<BookingDetails> left, WrappedEntity<BookingDetails> right) {
        return right.entity.date.compareTo(left.entity.date);
    }

    /**
     * The owner of the load listener must call this when a requested page has been handled; until
     * then, no further load request is sent.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Passing true stops all further load requests; passing false allows them again.
     */
    public void setFinishPaging(boolean finishPaging) {
        this.finishPaging = finishPaging;
    }


    public class ViewHolder extends SwipeItemViewHolder {
        @FindView
        protected View moreActionsButton;

        @FindView
        protected LinearLayout actionButtonLayout;

        @FindView
        protected TextView timeTextView;

        @FindView
        protected TextView dateTextView;

        @FindView
        protected TextView statusTextView;

        @FindView
        protected ScaleRatingBar rateBar;

        @FindView
        protected TextView pickupTextView;

        @FindView
        protected ImageView dropoffTypeImageView;

        @FindView
        protected TextView dropoffTypeTextView;

        @FindView
        protected TextView dropoffTextView;

        @FindView
        protected TextView waitAndReturnTextView;

        @FindView
        protected LinearLayout waitAndReturnLayout;

        @FindView
        protected ImageView favouriteTriangleImageView;

        @FindView
        protected ImageView favouriteStarImageView;

        @FindView
        protected ImageView mapImageView;

        @FindView
        protected View placeholderView;

        @FindView
        protected LinearLayout driverImageBox;

        @FindView
        protected ImageView driverImageView;

        @FindView
        protected ImageView accountImageView;

        @FindView
        protected View accountIndicatorView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each handler gets the booking that was captured when the row was bound.
     */
    public interface JobItemActionsPerformer {
        void onMoreActionsSelected(BookingDetails item);

        void quickBooking(BookingDetails bookingDetails, BookingOperationType operationType);

        void rateBooking(BookingDetails bookingDetails);

        void shareBooking(BookingDetails bookingDetails, CustomerType customerType);

        void getCancellationCharge(BookingDetails bookingDetails);

        void hideBooking(BookingDetails bookingDetails);

        void createFeedback(BookingDetails bookingDetails);
    }

    public interface OnLoadMoreHistoryItemsListener {
        /**
         * offset is the number of finished jobs already loaded.
         */
        void onLoadMoreHistoryItems(int offset);
    }

    public interface MapSnapshotProvider {
        /**
         * width and height are the shared measured box size, and they are still 0 if no booking
         * info box has been laid out yet.
         */
        void getMapSnapshot(BookingDetails details, int width, int height, GoogleMap.SnapshotReadyCallback callback);
    }

    @Override
    public int getIntroductionShowingCount() {
        return 3;
    }
}
