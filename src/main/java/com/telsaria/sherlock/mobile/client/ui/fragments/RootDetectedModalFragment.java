/*
 * Shows a modal screen with a retail-styled placeholder image and a pair of buttons. Either button
 * sets the host activity's result and triggers back navigation. Destroying the fragment finishes
 * the host activity. The placeholder and button container are bound through FindView fields, which
 * must be filled before onViewCreated touches them.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindView;

public class RootDetectedModalFragment extends ChinaFragment {

    @FindView
    protected CircleImageWithCityBackgroundView placeholderImageView;
    @FindView
    protected SubmitGroupButtonsContainer submitGroupButtonsContainer;

    /**
     * Takes no arguments, so the fragment carries no state from its caller.
     */
    public static RootDetectedModalFragment newInstance() {
        return new RootDetectedModalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_root_detected, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The retail styling is fixed here and does not depend on any intent extra, unlike
        // SubmitButtonsFragment.
        placeholderImageView.setCustomerType(CustomerType.RETAIL);
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);

        // Both button icons are hidden, so only the buttons themselves remain.
        submitGroupButtonsContainer.setVisibilityNegativeButtonImageView(false);
        submitGroupButtonsContainer.setVisibilityPositiveButtonImageView(false);

        // setResult comes before onBackPressed so that the result is recorded before the activity
        // starts to leave.
        submitGroupButtonsContainer.setPositiveButtonClickListener(view1 -> {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().onBackPressed();
        });

        submitGroupButtonsContainer.setNegativeButtonClickListener(view1 -> {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ties the activity's lifetime to this fragment: whenever the fragment is destroyed, the
        // activity is finished as well.
        getActivity().finish();
    }

}
