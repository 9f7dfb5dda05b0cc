package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

/**
 * Saves and restores the retained address under one fixed bundle key. Both methods must use the
 * same key, and FavouriteAddress must be Serializable for putSerializable.
 */
public class RemoveFavoriteAddressConfirmModalFragment_Metacode implements
        Metacode<RemoveFavoriteAddressConfirmModalFragment>, RetainMetacode<RemoveFavoriteAddressConfirmModalFragment> {

    @Override
    public Class<RemoveFavoriteAddressConfirmModalFragment> getMasterClass() {
        return RemoveFavoriteAddressConfirmModalFragment.class;
    }

    @Override
    public void applySaveRetains(RemoveFavoriteAddressConfirmModalFragment master, Bundle b) {
        b.putSerializable("RemoveFavoriteAddressConfirmModalFragment_address", master.address);
    }

    @Override
    public void applyRestoreRetains(RemoveFavoriteAddressConfirmModalFragment master, Bundle b) {
        // This yields null if the bundle never held the key.
        master.address = (FavouriteAddress) b.getSerializable("RemoveFavoriteAddressConfirmModalFragment_address");
    }
}
