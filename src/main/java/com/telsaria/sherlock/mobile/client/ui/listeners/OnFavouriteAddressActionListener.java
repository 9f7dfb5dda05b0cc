package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

/**
 * Told when the user ticks or unticks a recent address as a favourite, and when the favourite
 * has been created.
 */
public interface OnFavouriteAddressActionListener {

    void onAddFavouriteAddress(RecentAddress address);

    void onRemoveFavouriteAddress(RecentAddress address);

    void onFavouriteCreated(FavouriteAddress address);
}
