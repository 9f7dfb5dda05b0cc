/*
 * Swipe-capable variant of the sorted, filterable list. Models are wrapped with lowercased search
 * text, all wrappers are kept in unfilteredData, and the visible subset sits in a SortedList whose
 * callback forwards changes to the adapter. The mutators are private, so setData, updateData and
 * removeData are the only public ways to change content, and each one updates both collections.
 * filter rebuilds the visible subset by substring match and applies it through replaceAll.
 * getAllData reads back the models from the unfiltered set.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFilterSwipeAdapter<T> extends BaseSwipeAdapter<WrappedEntity<T>>
        implements Comparator<WrappedEntity<T>>, FilterAdapter {

    /**
     * The full set of wrappers regardless of filter; filter and getAllData both read from here, so
     * every content change must update it as well as data.
     */
    protected List<WrappedEntity<T>> unfilteredData = Lists.newArrayList();
    /**
     * The visible subset, ordered by the subclass's compare; each structural change is reported
     * through the callback below.
     */
    protected SortedList<WrappedEntity<T>> data;
    protected String filterQuery = "";

    public BaseFilterSwipeAdapter(boolean hasHeader, boolean hasFooter) {
        this(hasHeader, hasFooter, null);
    }

    public BaseFilterSwipeAdapter(boolean hasHeader, boolean hasFooter,
                                  OnListItemSelectedListener<WrappedEntity<T>> listener) {

        super(null, hasHeader, hasFooter, listener);

        // The instance only serves to obtain the runtime class that SortedList needs for its
        // backing array.
        WrappedEntity<T> fakeItem = new WrappedEntity<>(null, "");

        data = new SortedList<>((Class<WrappedEntity<T>>) fakeItem.getClass(),
                new SortedList.Callback<WrappedEntity<T>>() {

                    @Override
                    public int compare(WrappedEntity<T> o1, WrappedEntity<T> o2) {
                        return BaseFilterSwipeAdapter.this.compare(o1, o2);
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
                        return BaseFilterSwipeAdapter.this.areContentsTheSame(oldItem, newItem);
                    }

                    @Override
                    public boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2) {
                        return BaseFilterSwipeAdapter.this.areItemsTheSame(item1, item2);
                    }
                });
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
        // Returns zero while the sorted list is empty; otherwise the base class adds one slot each
        // for the header and footer.
        return getItemCount(size);
    }

    /**
     * Private so that outside callers cannot change the visible list without also updating
     * unfilteredData.
     */
    private void add(WrappedEntity<T> item) {
        data.add(item);
    }

    private void remove(WrappedEntity<T> item) {
        data.remove(item);
    }

    private void add(List<WrappedEntity<T>> items) {
        data.addAll(items);
    }

    private void remove(List<WrappedEntity<T>> items) {
        // The batch makes SortedList combine the removals into fewer adapter notifications.
        data.beginBatchedUpdates();
        for (WrappedEntity<T> item : items) {
            data.remove(item);
        }
        data.endBatchedUpdates();
    }

    private void replaceAll(List<WrappedEntity<T>> keepItems) {
        data.beginBatchedUpdates();
        // Iterates from the end so that removals do not shift the indices not yet visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            final WrappedEntity<T> item = data.get(i);
            if (!keepItems.contains(item)) {
                data.remove(item);
            }
        }
        // Items already present, as judged by areItemsTheSame, are updated in place rather than
        // added again, with a change reported when their contents differ.
        data.addAll(keepItems);
        data.endBatchedUpdates();
    }

    public void setData(List<T> items) {
        List<WrappedEntity<T>> wrappedList = wrapData(items);

        // Shows the whole new set immediately, whatever the current filterQuery is.
        replaceAll(wrappedList);
        unfilteredData.clear();
        unfilteredData.addAll(wrappedList);
    }

    public void updateData(List<T> items) {
        List<WrappedEntity<T>> wrappedList = wrapData(items);

        // Added to the visible list without checking the current filterQuery.
        add(wrappedList);

        updateUnfilteredData(wrappedList);
    }

    public void removeData(List<T> items) {
        final List<WrappedEntity<T>> wrappedList = Lists.newArrayList();
        for (T item : items) {
            // These wrappers carry no search text. Removal finds them in the sorted list through
            // compare and areItemsTheSame, and in unfilteredData through WrappedEntity equality,
            // so those checks must not depend on dataToFilter.
            wrappedList.add(new WrappedEntity<>(item, null));
        }
        // Items the filter has hidden are not in the sorted list, so nothing is removed there for
        // them, but they are still removed from unfilteredData below.
        remove(wrappedList);
        unfilteredData.removeAll(wrappedList);
    }

    private void updateUnfilteredData(List<WrappedEntity<T>> items) {
        Iterator<WrappedEntity<T>> iterator = unfilteredData.iterator();
        while (iterator.hasNext()) {
            WrappedEntity<T> present = iterator.next();
            // Any stored wrapper equal to an incoming one is dropped, so a re-sent item ends up
            // only once, at the end of the list.
            if (items.contains(present)) {
                iterator.remove();
            }
        }
        unfilteredData.addAll(items);
    }

    public abstract boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem);

    public abstract boolean areItemsTheSame(WrappedEntity<T> item1, WrappedEntity<T> item2);

    @Override
    public void filter(String filterQuery) {
        this.filterQuery = filterQuery;

        if (StringUtils.isEmpty(filterQuery)) {
            // An empty query shows every stored item again.
            replaceAll(unfilteredData);
            return;
        }

        // Search text is stored lowercased, so this makes matching case-insensitive; for example,
        // the query "Ab" matches the text "cabin".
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
            dataToFilter = dataToFilter.toLowerCase();
            wrappedList.add(new WrappedEntity<>(model, dataToFilter));
        }
        return wrappedList;
    }

    public abstract String collectDataToFilter(T model);

    public List<T> getAllData() {
        // Includes items hidden by the current filter, in unfilteredData order rather than sorted
        // order; FluentIterable.toList returns an immutable list.
        return FluentIterable.from(unfilteredData)
                .transform(new Function<WrappedEntity<T>, T>() {
                    @Override
                    public T apply(WrappedEntity<T> wrappedEntity) {
                        return wrappedEntity.entity;
                    }
                })
                .toList();
    }
}
