package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

/**
 * An adapter that shows only the items whose text contains the query.
 */
public interface FilterAdapter {

    void filter(String filterQuery);
}
