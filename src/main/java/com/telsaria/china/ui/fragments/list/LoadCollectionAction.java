/*
 * Serializable action that loads one batch of items. The batch size and the item to load after are
 * set beforehand; execute() then passes them to the subclass's two-argument execute.
 */
package com.telsaria.china.ui.fragments.list;

import com.telsaria.china.actions.Action;

import java.io.Serializable;
import java.util.Collection;

public abstract class LoadCollectionAction<T extends Serializable> extends Action<Collection<T>> implements Serializable {
    protected int size;
    protected T loadAfter = null;

    public final Collection<T> execute() {
        // Until the setters are called, this passes null and 0.
        return execute(loadAfter,size);
    }

    public abstract Collection<T> execute(T loadAfterItem, int size);

    public void setSize(int size) {
        this.size = size;
    }

    public void setLoadAfterItem(T loadAfterItem) {
        this.loadAfter = loadAfterItem;
    }
}
