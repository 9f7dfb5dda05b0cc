/*
 * Shows a confirmation modal built on BaseConfirmModalFragment, with no title, custom button
 * labels and a message that includes the app name. Confirming reports RESULT_OK to the host
 * activity and, if one is set, to the target fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class ReadContactsAgreementConfirmModalFragment extends BaseConfirmModalFragment {
    public static ReadContactsAgreementConfirmModalFragment newInstance(CustomerType customerType) {
        ReadContactsAgreementConfirmModalFragment fragment = new ReadContactsAgreementConfirmModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The labels are set after super.onViewCreated has done the base class's view setup.
        setPositiveButtonText(getString(R.string.readContactsAgreementConfirmModalFragment_positive));
        setNegativeButtonText(getString(R.string.readContactsAgreementConfirmModalFragment_negative));
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getMessageText() {
        return getString(R.string.readContactsAgreementConfirmModalFragment_message, getString(R.string.app_name));
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm button click: back with result - OK");
        // The OK result carries the activity's own launch intent. It is set before onBackPressed
        // so it is already in place if the back press finishes the activity.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().onBackPressed();
        // The target fragment is notified after the back press, with its registered request code
        // and an empty Intent. With no target, only the activity result is set.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Finishes the host activity when no back-stack entries remain.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

}
