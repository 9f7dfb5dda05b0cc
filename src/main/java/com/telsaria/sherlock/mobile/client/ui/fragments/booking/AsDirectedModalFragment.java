/*
 * Reuses the time number picker modal with its own layout and title. It swaps the base button row
 * for a single confirm button coloured by customer type. Confirm calls onPositiveButtonClick and
 * the close button calls onNegativeButtonClick. The positive result intent also carries any "data"
 * bundle that came with the hosting activity's launch intent, so the caller gets its own context
 * back alongside the picked value.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.ui.FindView;

public class AsDirectedModalFragment extends TimeNumberPickerModalFragment {
    @FindView
    protected CustomerTypeButton confirmButton;

    /**
     * currentValue is expected to lie between minValue and maxValue; this method does not check
     * that.
     */
    public static AsDirectedModalFragment newInstance(CustomerType type, int currentValue, int minValue, int maxValue) {
        AsDirectedModalFragment fragment = new AsDirectedModalFragment();
        fragment.customerType = type;
        fragment.currentValue = currentValue;
        fragment.minValue = minValue;
        fragment.maxValue = maxValue;

        return fragment;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_as_directed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate, including after recreation, because newInstance does not set it.
        titleId = R.string.asDirectedFragment_title;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar: close button click");
                onNegativeButtonClick();
            }
        });
        toolbarView.setLeftButtonColor((customerType == CustomerType.RETAIL)
                ? R.color.individual_toolbar_button_color
                : R.color.corporate_toolbar_button_color);

        // The base button row is hidden, so confirmButton is the only positive action on screen.
        buttonsLayout.setVisibility(View.GONE);
        confirmButton.setCustomerType(customerType);
        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Confirm button click");
                onPositiveButtonClick();
            }
        });
    }

    @Override
    public Intent createPositiveIntent() {
        Intent intent = super.createPositiveIntent();

        // Extras are copied only when the launch intent has "data". Its keys are merged in with
        // putExtras, so a key that is also set by super.createPositiveIntent is overwritten by the
        // one from "data".
        if (getActivity().getIntent().hasExtra("data")) {
            intent.putExtras(getActivity().getIntent().getBundleExtra("data"));
        }

        return intent;
    }
}
