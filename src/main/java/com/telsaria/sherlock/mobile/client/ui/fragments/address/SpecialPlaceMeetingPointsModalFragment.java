/*
 * Modal list of meeting points for a special place, where choosing one is required. newInstance
 * takes its instance from a statically injected provider and fills in the customer type, parent
 * address and a copy of the meeting points. It also switches the toolbar's left button to a back
 * arrow. Picking a point returns it as the "ADDRESS" extra with RESULT_OK and finishes the
 * activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SpecialPlaceMeetingPointsModalFragment extends MeetingPointListModalFragment {

    public static SpecialPlaceMeetingPointsModalFragment newInstance(CustomerType selectedCustomerType,
                                                                     Address parentAddress,
                                                                     List<MeetingPointAddressDto> meetingPoints) {
        SpecialPlaceMeetingPointsModalFragment fragment = provider.get();
        fragment.selectedCustomerType = selectedCustomerType;
        fragment.parentAddress = parentAddress;
        // The list is copied, so later changes to the caller's list do not reach this fragment.
        fragment.meetingPoints = new ArrayList<>(meetingPoints);
        fragment.meetingPointRequired = true;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated so the back arrow overrides the base toolbar setup.
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
    }

    @Override
    public void selectMeetingPoint(Address selectedMeetingPoint) {
        Logger.INSTANCE.i("selectMeetingPoint: back with result - OK");
        Intent backIntent = new Intent();
        backIntent.putExtra("ADDRESS", selectedMeetingPoint);
        getActivity().setResult(Activity.RESULT_OK, backIntent);
        // Finishes the activity directly instead of sending a back action, so the result goes
        // straight to the caller.
        getActivity().finish();
    }

    /**
     * Filled by the static initializer below before newInstance can use it.
     */
    @Inject
    protected static Provider<SpecialPlaceMeetingPointsModalFragment> provider;

    static {
        MetaHelper.injectStatic(SpecialPlaceMeetingPointsModalFragment.class);
    }
}
