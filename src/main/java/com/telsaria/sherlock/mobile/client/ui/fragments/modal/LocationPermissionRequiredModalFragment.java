/*
 * Shows a fixed message with its own button label, reuses MessageModalFragment's layout and close
 * behaviour, and sets the activity result to OK when the button is pressed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class LocationPermissionRequiredModalFragment extends MessageModalFragment {

    public static LocationPermissionRequiredModalFragment newInstance(CustomerType customerType) {
        LocationPermissionRequiredModalFragment fragment = new LocationPermissionRequiredModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after inflation but before onViewCreated, where the parent puts message into its
        // text view; newInstance leaves message unset.
        message = getString(R.string.locationPermissionRequiredFragment_message);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the parent's button setup stays in place and only the label
        // changes.
        positiveButton.setText(getString(R.string.locationPermissionRequiredFragment_button));
    }

    @Override
    public void onPositiveButtonClick() {
        // The result is set before super's back handling, so it is already in place if the
        // activity finishes.
        getActivity().setResult(Activity.RESULT_OK);
        super.onPositiveButtonClick();
    }
}
