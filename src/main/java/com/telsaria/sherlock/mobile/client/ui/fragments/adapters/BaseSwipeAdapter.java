/*
 * Base RecyclerView adapter whose rows can be swiped open, with an optional header row before and
 * footer row after a list of data items. Adapter positions map onto the data list by subtracting
 * one when a header is present, and getItemViewType picks header, item or footer from that layout.
 * Each item row closes the other open rows when it starts opening, and row clicks go to an
 * OnListItemSelectedListener. On the first data row an introduction opens and closes the swipe
 * layout once per adapter instance, counting its runs in SharedPreferences injected in the
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public abstract class BaseSwipeAdapter<T> extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;
    public static final int FOOTER_VIEW_TYPE = 2;

    protected boolean hasHeader;

    protected boolean hasFooter;

    /**
     * replaceData refills this same list object rather than replacing the reference.
     */
    protected List<T> data;

    protected OnListItemSelectedListener<T> listItemSelectedListener;

    /**
     * Hold the most recently created header and footer holders.
     */
    protected BaseViewHolder headerViewHolder;

    protected BaseViewHolder footerViewHolder;

    @Inject
    protected SharedPreferences prefs;

    /**
     * Delays in milliseconds from the moment of binding: the first row opens after 300 and closes
     * after 1000, so it stays open for about 700.
     */
    protected static final int INTRODUCTION_SHOW_DELAY = 300;
    protected static final int INTRODUCTION_CLOSE_DELAY = 1000;
    /**
     * With the default of 2 the introduction runs while the stored count is 0 or 1, so at most
     * twice for a given prefs key, across adapter instances.
     */
    protected static final int DEFAULT_INTRODUCTION_SHOWING_COUNT = 2;
    /**
     * Cleared after the first introduction, so each adapter instance plays it at most once.
     */
    protected boolean introductionAnimationAwait = true;

    public BaseSwipeAdapter(List<T> data, boolean hasHeader, boolean hasFooter) {
        this.data = data;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        // Injection runs in the constructor so prefs is set before any binding reads it.
        MetaHelper.inject(this);
    }

    public BaseSwipeAdapter(List<T> data, boolean hasHeader, boolean hasFooter, OnListItemSelectedListener<T> listItemSelectedListener) {
        this(data, hasHeader, hasFooter);
        this.listItemSelectedListener = listItemSelectedListener;
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<T> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    public void replaceData(List<T> inData) {
        data.clear();
        data.addAll(inData);
        // A full change notification, which the fragment's observer treats as a reason to re-check
        // emptiness.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // A null header or footer holder from the hooks falls through to onCreateItemViewHolder,
        // so that row is built as an item row.
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
                if (viewHolder != null) {
                    headerViewHolder = viewHolder;
                    return viewHolder;
                }
                break;
            case FOOTER_VIEW_TYPE:
                viewHolder = onCreateFooterViewHolder(parent, viewType);
                if (viewHolder != null) {
                    footerViewHolder = viewHolder;
                    return viewHolder;
                }
                break;
            case ITEM_VIEW_TYPE:
                break;
        }

        viewHolder = onCreateItemViewHolder(parent, viewType);
        return viewHolder;
    }

    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW_TYPE:
                final BaseViewHolder headerViewHolder = (BaseViewHolder) holder;
                headerViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onHeaderSelected();
                        }
                    }
                });
                onBindHeaderViewHolder(headerViewHolder);
                break;
            case FOOTER_VIEW_TYPE:
                final BaseViewHolder footerViewHolder = (BaseViewHolder) holder;
                footerViewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onFooterSelected();
                        }
                    }
                });
                onBindFooterViewHolder(footerViewHolder);
                break;
            case ITEM_VIEW_TYPE:
                final SwipeItemViewHolder viewHolder = (SwipeItemViewHolder) holder;
                // Clicks on the surface go to createItemClickListener, which closes every open row
                // before reporting the item.
                viewHolder.swipeLayout.setClickToClose(true);
                viewHolder.swipeLayout.getSurfaceView().setOnClickListener(createItemClickListener(holder));
                // Lets the library's item manager track this row's swipe state by position.
                mItemManger.bindView(viewHolder.itemView, position);
                // Holders are recycled, so the listener is added once per holder to avoid stacking
                // duplicates on every bind.
                if (!viewHolder.swipeListenerAdded) {
                    viewHolder.swipeListenerAdded = true;
                    viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout layout) {
                            // Opening one row closes all others, keeping at most one row open.
                            mItemManger.closeAllExcept(layout);
                        }
                    });
                }

                // Example: with a header, adapter position 3 maps to data position 2; without one,
                // the positions match.
                int dataPosition = hasHeader ? position - 1 : position;
                onBindItemViewHolder(viewHolder, dataPosition, position);

                // Show introduction animation
                if (introductionAnimationAwait && dataPosition == 0 && getIntroductionPrefsKey() != null) {
                    int showedCount = prefs.getInt(getIntroductionPrefsKey(), 0);
                    if (showedCount < getIntroductionShowingCount()) {
                        introductionAnimationAwait = false;
                        animateIntroduction(viewHolder);
                    }
                }

                break;
        }
    }

    @NonNull
    public View.OnClickListener createItemClickListener(final RecyclerView.ViewHolder viewHolder) {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                mItemManger.closeAllItems();
                // Position is read at click time, not captured at bind time, so it reflects moves
                // since binding.
                int position = viewHolder.getAdapterPosition();
                int itemDataPosition = hasHeader ? position - 1 : position;
                T dataItem = getDataItem(itemDataPosition);
                if (listItemSelectedListener != null) {
                    listItemSelectedListener.onItemSelected(dataItem);
                }
            }
        };
    }

    /**
     * Returning null disables the introduction animation.
     */
    @Nullable
    public abstract String getIntroductionPrefsKey();

    public void onBindHeaderViewHolder(BaseViewHolder headerViewHolder) {
    }

    public void onBindFooterViewHolder(BaseViewHolder footerViewHolder) {
    }

    public abstract void onBindItemViewHolder(SwipeItemViewHolder itemViewHolder, int dataPosition, int itemPosition);

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Closing every row when any row leaves the window keeps scrolled-away rows from coming
        // back open.
        mItemManger.closeAllItems();
    }

    public T getDataItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // Null or empty data counts as zero, which also hides the header and footer.
        return getItemCount(ArrayUtils.isEmpty(data) ? 0 : data.size());
    }

    /**
     * Example: 3 data items with header and footer give 5 rows; 0 items give 0 rows even when a
     * header or footer is set.
     */
    public int getItemCount(int sizeData) {
        // If we weren't given any data, then we just return 0 items in the adapter.
        if (sizeData == 0) {
            return 0;
        }
        int result = sizeData;

        if (hasHeader) {
            result += 1;
        }

        if (hasFooter) {
            result += 1;
        }

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 rows, header and footer, position 0 is the header, 4 the footer and 1 to 3 are
        // items.
        if (hasHeader && position == 0) {
            return HEADER_VIEW_TYPE;
        }
        if (hasFooter && position == getItemCount() - 1) {
            return FOOTER_VIEW_TYPE;
        }

        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // All rows share one swipe layout id for the library's item manager.
        return R.id.viewHolder_swipeLayout;
    }

    public int getIntroductionShowingCount() {
        return DEFAULT_INTRODUCTION_SHOWING_COUNT;
    }

    public <VH extends SwipeItemViewHolder> void animateIntroduction(final VH itemViewHolder) {
        // The persisted count is incremented before the delayed actions are posted, so the run
        // counts even if the holder is recycled before they fire.
        int showedCount = prefs.getInt(getIntroductionPrefsKey(), 0);
        showedCount++;
        prefs.edit().putInt(getIntroductionPrefsKey(), showedCount).apply();

        // Both actions are posted on the swipe layout with delays measured from now, not chained
        // one after the other.
        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.open(true, true);
            }
        }, INTRODUCTION_SHOW_DELAY);

        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.close(true, false);
            }
        }, INTRODUCTION_CLOSE_DELAY);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated view fields of the holder subclass from itemView during
            // construction.
            MetaHelper.findViews(this, itemView);
        }

    }

    public static class SwipeItemViewHolder extends BaseViewHolder {

        @FindView
        public SwipeLayout swipeLayout;

        /**
         * Set on first bind so the swipe listener is attached once per holder.
         */
        private boolean swipeListenerAdded;

        public SwipeItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Same header offset as the adapter: with a header, adapter position 1 is data position 0.
         */
        public int getDataPosition(boolean isHeaderShowing) {
            int position = getAdapterPosition();

            if (isHeaderShowing) {
                return --position;
            } else {
                return position;
            }
        }

    }
}
