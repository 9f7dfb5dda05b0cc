/*
 * Abstract callback for selection in a list that has a header, items and a footer; each hook only
 * logs a debug message unless a subclass overrides it.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.china.log.Logger;

public abstract class OnListItemSelectedListener<T> {

    public void onHeaderSelected() {
        Logger.INSTANCE.d("Header selected");
    }

    public void onItemSelected(T selectedItem) {
        Logger.INSTANCE.d("Item selected");
    }

    public void onFooterSelected() {
        Logger.INSTANCE.d("Footer seleted");
    }
}
