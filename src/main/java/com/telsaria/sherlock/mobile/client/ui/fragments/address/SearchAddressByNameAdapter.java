package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class SearchAddressByNameAdapter extends RecentAddressAdapter {
    public SearchAddressByNameAdapter(OnListItemSelectedListener<WrappedEntity<RecentAddress>> listener,
                                      OnFavouriteAddressActionListener favouriteAddressActionListener) {
        super(listener, favouriteAddressActionListener);
    }

    /**
     * Every pair compares equal, so the parent's ordering is disabled and search results keep the
     * order they were set in, provided the sort is stable.
     */
    @Override
    public int compare(WrappedEntity<RecentAddress> lhs, WrappedEntity<RecentAddress> rhs) {
        return 0;
    }
}
