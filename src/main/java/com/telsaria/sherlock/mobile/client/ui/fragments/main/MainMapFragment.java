package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMapOptions;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;

/**
 * The main screen's map. MainActivity opens it in pickup mode, so it searches the pickup address
 * under the camera, shows the available cars and the recent and terminal address overlays, all
 * through SearchAddressOnMapFragment.
 */
public class MainMapFragment extends SearchAddressOnMapFragment {

    public static MainMapFragment newInstance(GoogleMapOptions options) {
        MainMapFragment fragment = new MainMapFragment();

        // Options go in the arguments bundle so the framework restores them when it re-creates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);

        return fragment;
    }
}
