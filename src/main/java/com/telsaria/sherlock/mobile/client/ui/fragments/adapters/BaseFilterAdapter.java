/*
 * Keeps a RecyclerView list of models sorted and searchable. Each model is wrapped with a
 * lowercased search string from collectDataToFilter. Every wrapper is kept in unfilteredData, and
 * the visible subset lives in a SortedList whose callback turns each change into adapter
 * notifications. setData and updateData change both collections. filter rebuilds the visible
 * subset from unfilteredData and applies it in one batch through replaceAll. Subclasses supply the
 * ordering through compare, and the identity and content checks that the SortedList uses to decide
 * between inserts, moves and changes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;

import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFilterAdapter<T> extends BaseRecyclerAdapter<WrappedEntity<T>>
        implements Comparator<WrappedEntity<T>>, FilterAdapter {

    /**
     * Every wrapped item the adapter holds, whether or not it passes the current filter; filter
     * always starts from this list, so setData and updateData keep it in step with data.
     */
    protected List<WrappedEntity<T>> unfilteredData = Lists.newArrayList();
    /**
     * The visible items in compare order; SortedList reports each insert, removal, move and change
     * through the callback below, which forwards them as RecyclerView range notifications.
     */
    protected SortedList<WrappedEntity<T>> data;
    protected String filterQuery = "";

    public BaseFilterAdapter(boolean hasHeader, boolean hasFooter) {
        this(hasHeader, hasFooter, null);
        MetaHelper.inject(this);
    }

    public BaseFilterAdapter(boolean hasHeader, boolean hasFooter,
                             OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        super((List<WrappedEntity<T>>) null, hasHeader, hasFooter, listItemSelectedListener);

        MetaHelper.inject(this);

        // SortedList needs the element class to allocate its backing array, and because T is
        // erased at runtime a throwaway instance supplies it.
        WrappedEntity<T> fakeItem = new WrappedEntity<>(null, "");

        data = new SortedList<>((Class<WrappedEntity<T>>) fakeItem.getClass(),
                new SortedList.Callback<WrappedEntity<T>>() {
                    @Override
                    public int compare(WrappedEntity<T> o1, WrappedEntity<T> o2) {
                        return BaseFilterAdapter.this.compare(o1, o2);
                    }

                    @Override
                    public void onInserted(int position, int count) {
                        notifyItemRangeInserted(position, count);
                    }

                    @Override
                    public void onRemoved(int position, int count) {
                        notifyItemRangeRemoved(position, count);
                    }

                    @Override
                    public void onMoved(int fromPosition, int toPosition) {
                        notifyItemMoved(fromPosition, toPosition);
                    }

                    @Override
                    public void onChanged(int position, int count) {
                        notifyItemRangeChanged(position, count);
                    }

                    @Override
                    public boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem) {
                        return BaseFilterAdapter.this.areContentsTheSame(oldItem, newItem);
                    }

                    @Override
                    public boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2) {
                        return BaseFilterAdapter.this.areItemsTheSame(item1, item2);
                    }
                });
    }

    /**
     * Only stores the query; the visible list is not refiltered until filter is called.
     */
    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    /**
     * return Entity without header or footer
     *
     * @param position Data position
     * @return Model entity
     */
    @Override
    public WrappedEntity<T> getDataItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        int size = data == null ? 0 : data.size();
        // The base class adds the header and footer slots, and only when the sorted list is
        // non-empty.
        return getItemCount(size);
    }

    public void add(WrappedEntity<T> item) {
        data.add(item);
    }

    public void remove(WrappedEntity<T> item) {
        data.remove(item);
    }

    public void add(List<WrappedEntity<T>> items) {
        data.addAll(items);
    }

    public void remove(List<WrappedEntity<T>> items) {
        data.beginBatchedUpdates();
        for (WrappedEntity<T> item : items) {
            data.remove(item);
        }
        data.endBatchedUpdates();
    }

    public void replaceAll(List<WrappedEntity<T>> keepItems) {
        data.beginBatchedUpdates();
        // Walks backwards so that removing an item does not shift the indices still to be visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            final WrappedEntity<T> item = data.get(i);
            if (!keepItems.contains(item)) {
                data.remove(item);
            }
        }
        // SortedList.addAll merges items that areItemsTheSame reports as already present instead
        // of duplicating them, and signals a change when areContentsTheSame is false; between
        // begin and endBatchedUpdates the notifications are combined.
        data.addAll(keepItems);
        data.endBatchedUpdates();
    }

    public abstract boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem);

    public abstract boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2);

    @Override
    public void setData(List items) {
        List<WrappedEntity<T>> wrappedList = wrapData(items);

        // The whole new set becomes visible regardless of any current filterQuery.
        replaceAll(wrappedList);

        unfilteredData.clear();
        unfilteredData.addAll(wrappedList);
    }

    public void updateData(List<T> items) {
        List<WrappedEntity<T>> wrappedList = wrapData(items);

        // New items go straight into the visible list even if they do not match the current
        // filterQuery, and stay there until filter runs again.
        add(wrappedList);

        updateUnfilteredData(wrappedList);
    }

    private void updateUnfilteredData(List<WrappedEntity<T>> items) {
        Iterator<WrappedEntity<T>> iterator = unfilteredData.iterator();
        while (iterator.hasNext()) {
            WrappedEntity<T> present = iterator.next();
            // Drops stored entries equal to an incoming one before appending all incoming items,
            // so a re-sent item replaces its old wrapper instead of appearing twice; contains is a
            // linear scan, so the cost grows with both list sizes.
            if (items.contains(present)) {
                iterator.remove();
            }
        }
        unfilteredData.addAll(items);
    }

    @Override
    public void filter(String filterQuery) {
        this.filterQuery = filterQuery;

        // An empty query restores every stored item.
        if (StringUtils.isEmpty(filterQuery)) {
            replaceAll(unfilteredData);
            return;
        }

        // dataToFilter was already lowercased in wrapData, so lowercasing the query makes the
        // substring test case-insensitive: the query "Ab" matches an item whose text is "cabin".
        filterQuery = filterQuery.toLowerCase();

        List<WrappedEntity<T>> resultItems = Lists.newArrayList();

        for (WrappedEntity<T> wrappedEntity : unfilteredData) {
            if (wrappedEntity.dataToFilter.contains(filterQuery)) {
                resultItems.add(wrappedEntity);
            }
        }
        replaceAll(resultItems);
    }

    @NonNull
    private List<WrappedEntity<T>> wrapData(List<T> items) {
        List<WrappedEntity<T>> wrappedList = Lists.newArrayList();
        for (T model : items) {
            String dataToFilter = collectDataToFilter(model);
            // Lowercased once here, so filter does not have to do it for every item on every
            // query.
            dataToFilter = dataToFilter.toLowerCase();
            wrappedList.add(new WrappedEntity<>(model, dataToFilter));
        }
        return wrappedList;
    }

    public abstract String collectDataToFilter(T model);
}
