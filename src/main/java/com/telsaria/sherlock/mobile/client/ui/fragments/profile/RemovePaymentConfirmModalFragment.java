/*
 * Asks the user to confirm removing a payment method and, when confirmed, returns RESULT_OK
 * together with the activity's own launching intent to the caller. newInstance sets the inherited
 * customerType, and onDestroy finishes the host activity unless it is only being recreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

/**
 * Modal fragment to confirm removal of a payment method.
 */
public class RemovePaymentConfirmModalFragment extends BaseConfirmModalFragment {

    public static RemovePaymentConfirmModalFragment newInstance(CustomerType customerType) {
        RemovePaymentConfirmModalFragment fragment = new RemovePaymentConfirmModalFragment();
        // customerType is assigned directly on the new instance rather than passed through the
        // fragment's arguments Bundle.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.accountInfoActivity_removePaymentMethodDialog_title);
    }

    @Override
    public String getMessageText() {
        return getString(R.string.accountInfoActivity_removePaymentMethodDialog_msg);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm button click: back with result - OK");
        // Passing back the activity's own intent returns whatever extras the launching intent
        // carried along with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        // Backing out closes the modal, and onDestroy then finishes the activity so the result
        // reaches the caller.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Destroying this modal also finishes its host activity, unless the activity is being recreated.
        super.onDestroy();
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

}
