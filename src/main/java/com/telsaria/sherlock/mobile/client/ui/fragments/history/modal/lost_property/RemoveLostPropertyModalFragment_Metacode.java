/*
 * Saves and restores the retained record and booking id of RemoveLostPropertyModalFragment in the
 * state bundle, using the same class-prefixed key for each field in both methods.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class RemoveLostPropertyModalFragment_Metacode implements Metacode<RemoveLostPropertyModalFragment>,
        RetainMetacode<RemoveLostPropertyModalFragment> {

    public Class<RemoveLostPropertyModalFragment> getMasterClass() {
        return RemoveLostPropertyModalFragment.class;
    }

    @Override
    public void applySaveRetains(RemoveLostPropertyModalFragment fragment, Bundle outState) {
        outState.putSerializable("RemoveLostPropertyModalFragment_lostProperty", fragment.lostProperty);
        outState.putSerializable("RemoveLostPropertyModalFragment_bookingId", fragment.bookingId);
    }

    @Override
    public void applyRestoreRetains(RemoveLostPropertyModalFragment fragment, Bundle savedInstanceState) {
        // Both values are read back as Serializable and cast; a missing key gives null.
        fragment.lostProperty = (LostPropertyDto) savedInstanceState.getSerializable("RemoveLostPropertyModalFragment_lostProperty");
        fragment.bookingId = (UUID) savedInstanceState.getSerializable("RemoveLostPropertyModalFragment_bookingId");
    }
}
