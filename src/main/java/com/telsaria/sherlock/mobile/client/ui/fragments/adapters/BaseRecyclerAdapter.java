/*
 * Base RecyclerView adapter that places an optional header and footer around a list of data items,
 * using three view types. Counting, view-type choice and binding all agree that position 0 is the
 * header when hasHeader is set and the last position is the footer when hasFooter is set.
 * Subclasses create and bind the item holders, and may supply header and footer holders. Clicks
 * are reported through OnListItemSelectedListener with header-adjusted data positions. Header and
 * footer are shown only while the data is non-empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns one of these, and onCreateViewHolder and onBindViewHolder switch on
     * them.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;
    public static final int FOOTER_VIEW_TYPE = 2;

    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    /**
     * Backing list for the default setData, getDataItem and getItemCount; subclasses that pass
     * null here override those methods.
     */
    protected List<T> data;

    protected OnListItemSelectedListener<T> listItemSelectedListener;

    /**
     * Set in onCreateViewHolder to the most recently created header and footer holders.
     */
    protected BaseViewHolder headerViewHolder;
    protected BaseViewHolder footerViewHolder;

    public BaseRecyclerAdapter(List<T> data, boolean hasHeader, boolean hasFooter) {
        this.data = data;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        MetaHelper.inject(this);
    }

    public BaseRecyclerAdapter(List<T> data, boolean hasHeader, boolean hasFooter,
                               OnListItemSelectedListener<T> listener) {

        this(data, hasHeader, hasFooter);
        listItemSelectedListener = listener;
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<T> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder;

        switch (viewType) {
            case HEADER_VIEW_TYPE:
                // A null result means the subclass has no header view, and an ordinary item holder
                // is built instead.
                holder = onCreateHeaderViewHolder(parent, viewType);
                if (holder != null) {
                    headerViewHolder = holder;
                    return headerViewHolder;
                }
                return onCreateItemViewHolder(parent, viewType);
            case FOOTER_VIEW_TYPE:
                // With a null footer holder, control falls through to the default case and an item
                // holder is built.
                holder = onCreateFooterViewHolder(parent, viewType);
                if (holder != null) {
                    footerViewHolder = holder;
                    return footerViewHolder;
                }
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case HEADER_VIEW_TYPE:
                BaseViewHolder headerViewHolder = (BaseViewHolder) holder;
                // The listener is set on every bind and replaces the one left from the holder's
                // previous use.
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
                BaseViewHolder footerViewHolder = (BaseViewHolder) holder;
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
                BaseItemViewHolder viewHolder = (BaseItemViewHolder) holder;
                viewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        // The position is read at click time instead of from the bind argument,
                        // because items may have moved since binding; NO_POSITION means the holder
                        // is being removed or its position is not yet known.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        Logger.INSTANCE.d("Item click");
                        // Subtracts one for the header, so with a header the view position 3 maps
                        // to data item 2.
                        T item = getDataItem(hasHeader ? position - 1 : position);

                        if (listItemSelectedListener != null) {
                            listItemSelectedListener.onItemSelected(item);
                        }
                    }
                });
                // dataPosition excludes the header, while viewPosition is the adapter position at
                // bind time.
                onBindItemViewHolder(viewHolder, hasHeader ? position - 1 : position, position);
                break;
        }
    }

    public void setData(List<T> list) {
        // Refills the existing list in place and redraws everything through notifyDataSetChanged.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * return Entity without header or footer
     *
     * @param position Data position
     * @return Model entity
     */
    public T getDataItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // The count is zero when ArrayUtils.isEmpty reports the list as empty.
        int size = ArrayUtils.isEmpty(data) ? 0 : data.size();
        return getItemCount(size);
    }

    public int getItemCount(int size) {
        // Empty data gives zero even when a header or footer is set, so neither is shown on its
        // own; otherwise 3 items with both header and footer give 5 positions.
        if (size == 0)
            return 0;

        if (hasHeader)
            size++;

        if (hasFooter)
            size++;

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0)
            return HEADER_VIEW_TYPE;

        // Calls the overridable getItemCount, so in the 3-item example position 4 is the footer
        // and positions 1 to 3 are items.
        if (hasFooter && position == getItemCount() - 1)
            return FOOTER_VIEW_TYPE;

        return ITEM_VIEW_TYPE;
    }

    /**
     * Override it in your adapter
     */
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Override it in your adapter
     */
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * You must override this method in your adapter
     */
    public abstract BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Override it in your adapter
     */
    public void onBindHeaderViewHolder(BaseViewHolder holder) {
    }

    /**
     * Override it in your adapter
     */
    public void onBindFooterViewHolder(BaseViewHolder holder) {
    }

    /**
     * You must override this method in your adapter
     */
    public abstract void onBindItemViewHolder(BaseItemViewHolder holder, int dataPosition, int viewPosition);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            MetaHelper.findViews(this, itemView);
        }
    }

    public static class BaseItemViewHolder extends BaseViewHolder {

        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The flag means the adapter has a header, not that this holder is one; with a header,
         * NO_POSITION (-1) becomes -2.
         */
        public int getDataPosition(boolean isHeader) {
            if (isHeader) {
                return getAdapterPosition() - 1;
            } else {
                return getAdapterPosition();
            }
        }
    }
}
