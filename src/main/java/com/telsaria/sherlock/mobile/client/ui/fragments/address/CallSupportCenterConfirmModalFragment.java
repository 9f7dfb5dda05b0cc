/*
 * Shows a confirmation dialog whose message is given at creation and whose positive button dials
 * the phone number stored under CUSTOMER_SERVICE_PHONE in the injected preferences. The message is
 * kept both in a field and in the fragment arguments, so getMessageText can recover it when the
 * field is empty after the fragment is recreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

import org.brooth.jeta.inject.Inject;

public class CallSupportCenterConfirmModalFragment extends BaseConfirmModalFragment {

    @Inject
    protected SharedPreferences prefs;

    protected String message;

    private static final String ARG_MESSAGE = "message";

    /**
     * Sets the customer type on the new fragment and keeps the message in its arguments.
     */
    public static CallSupportCenterConfirmModalFragment newInstance(CustomerType customerType, String message) {
        CallSupportCenterConfirmModalFragment f = new CallSupportCenterConfirmModalFragment();
        // Only the message is copied into the arguments; the customer type lives only in the
        // field.
        f.customerType = customerType;
        f.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        f.setArguments(args);
        return f;
    }

    // --------------------------------------------------------
    //      Lifecycle methods
    // --------------------------------------------------------

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonText(getString(R.string.favouriteAddressFragment_editCorporateAddressDialog_positive));
    }

    @Override
    public String getMessageText() {
        // After recreation the field is null, so the message is read back from the arguments once
        // and cached.
        if (message == null && getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
        return message;
    }

    @Override
    public String getTitleText() {
        // Returns null, so the dialog has no title.
        return null;
    }

    // --------------------------------------------------------
    //      Actions
    // --------------------------------------------------------

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Call button click");
        // When the preference is missing, an empty string is passed as the number.
        AppUtils.call(getActivity(),
                prefs.getString("CUSTOMER_SERVICE_PHONE", ""),
                false);
    }

}
