/*
 * Loader that ignores paging and returns the same collection it was given, which setData can
 * replace.
 */
package com.telsaria.china.ui.fragments.list;

import java.io.Serializable;
import java.util.Collection;

public class SimpleLoadCollectionAction<T extends Serializable> extends LoadCollectionAction<T> {
    private Collection<T> data;

    public SimpleLoadCollectionAction(Collection<T> data) {
        this.data = data;
    }

    @Override
    public Collection<T> execute(T loadAfterItem, int size) {
        // Both arguments are ignored; the stored reference itself is returned on every call.
        return data;
    }

    public void setData(Collection<T> data) {
        this.data = data;
    }
}
