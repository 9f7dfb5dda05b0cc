/*
 * Shows the service-unavailable message modal, setting its icon and title in onCreate on top of
 * the base message dialog. When another service is available, the positive button is relabelled to
 * change the service, and pressing it closes with RESULT_OK; otherwise it closes without setting a
 * result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;

import org.brooth.androjeta.retain.Retain;

public class ServiceUnavailableMessageModalFragment extends MessageModalFragment {

    /**
     * Retained across recreation so the button label and the result stay consistent.
     */
    @Retain
    protected boolean availableServiceExist;

    public ServiceUnavailableMessageModalFragment() {
    }

    public static ServiceUnavailableMessageModalFragment newInstance(CustomerType customerType,
            String message,
            boolean availableServiceExist) {
        ServiceUnavailableMessageModalFragment fragment = new ServiceUnavailableMessageModalFragment();
        fragment.customerType = customerType;
        fragment.message = message;
        fragment.availableServiceExist = availableServiceExist;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconResId = R.drawable.ic_booking_details_service_unavailable;
        // getString needs an attached context, which onCreate provides.
        title = getString(R.string.bookingDetailsActivity_serviceUnavailableDialog_title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (availableServiceExist) {
            positiveButton.setText(R.string.bookingDetailsActivity_serviceUnavailableDialog_changeService);
        }
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm button click");
        if (availableServiceExist) {
            Logger.INSTANCE.d("Set result: OK");
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().onBackPressed();
    }
}
