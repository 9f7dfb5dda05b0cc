package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class AppSettingsTransferFragment extends BaseConfirmModalFragment {

    /**
     * customerType is a field of the base class and is set before the fragment is shown.
     */
    public static AppSettingsTransferFragment newInstance(CustomerType customerType) {
        AppSettingsTransferFragment fragment = new AppSettingsTransferFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public String getTitleText() {
        // Null means the dialog shows no title.
        return null;
    }

    @Override
    public CharSequence getMessageText() {
        return getString(R.string.appSettingsTransferFragment_message);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonText(getString(R.string.appSettingsTransferFragment_button));
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Go to Settings button clicked");
        // The result must be set before the back press finishes the activity, or the caller does
        // not receive RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }
}
