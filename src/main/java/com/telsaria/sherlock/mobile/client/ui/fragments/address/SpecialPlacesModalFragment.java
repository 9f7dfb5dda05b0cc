/*
 * Lists the special places of one SpecialPlaceType and turns a chosen place into an address result
 * for the hosting activity. Places load by the type's id while the adapter is empty. When the base
 * reports a service available for an address, that address's meeting points load, and the reply
 * decides the outcome: no points returns the parent address, one point returns that point with the
 * parent caption appended, and several open SpecialPlaceMeetingPointsModalFragment. A non-OK
 * meeting-point reply shows its error message through the activity, which is cast to
 * ActivityDialogProvider.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SpecialPlacesModalFragment extends BaseAddressListModalFragment {

    @Inject
    protected static Provider<SpecialPlacesModalFragment> provider;

    /**
     * Saved into and restored from a Bundle by SpecialPlacesModalFragment_Metacode, so the title
     * and both loads still have the type after the fragment is rebuilt. It must be non-null,
     * because those methods read its name and id.
     */
    @Retain
    protected SpecialPlaceType specialPlaceType;

    static {
        MetaHelper.injectStatic(SpecialPlacesModalFragment.class);
    }

    /**
     * specialPlaceType has to be non-null; getToolbarTitle, performLoadData and the retry button
     * all dereference it.
     */
    public static SpecialPlacesModalFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, SpecialPlaceType specialPlaceType) {
        SpecialPlacesModalFragment result = provider.get();
        result.customerType = customerType;
        result.addressSearchType = addressSearchType;
        result.specialPlaceType = specialPlaceType;
        return result;
    }

    @Override
    public CharSequence getToolbarTitle() {
        return specialPlaceType.name;
    }

    @Override
    public void performLoadData() {
        // The list is only fetched while the adapter is empty, so returning to a populated list
        // sends no new request.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.loadSpecialPlaces(specialPlaceType.id);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST: special place meeting points loading
        if (taskId != C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST) {
            // Task C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST skips the base start handling;
            // every other task passes through.
            super.onTaskStarted(taskId);
        }
    }

    /**
     * LOAD_SPECIAL_PLACE_LIST falls through to the base after optionally filling the list.
     * LOAD_SPECIAL_PLACE_MEETING_POINT_LIST ends in a result, a new fragment or an error message
     * instead. Any other task goes straight to the base.
     */
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // special places loaded
            case C.tasks.LOAD_SPECIAL_PLACE_LIST: {
                // Task C.tasks.LOAD_SPECIAL_PLACE_LIST fills the list only on OK with at least one
                // address. The base handler runs either way.
                AddressSearchResponse response = (AddressSearchResponse) result.value;
                if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)) {
                    setData(response.addresses);
                }
                super.onTaskSucceeded(result, taskId);
                break;
            }
            // special place meeting points loaded
            case C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST: {
                // Task C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST never reaches the base
                // handler, matching onTaskStarted.
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.meetingPoints)) {
                        // For example, one point captioned "Gate A" under a parent captioned
                        // "Central" is returned as "Gate A, Central".
                        if (response.meetingPoints.size() == 1) {
                            Address address = response.meetingPoints.get(0);
                            // The caption is changed on the object taken from the response, and
                            // that changed object is what goes into the result intent.
                            address.caption = address.caption + ", " + response.parentAddress.getCaption();
                            selectSpecialPlace(address);
                        } else {
                            // The copy gives SpecialPlaceMeetingPointsModalFragment its own list,
                            // typed as List<MeetingPointAddressDto>, separate from the response.
                            List<MeetingPointAddressDto> meetingPoints = new ArrayList<>(response.meetingPoints);
                            showSpecialPlaceMeetingPointsFragment(meetingPoints, response.parentAddress);
                        }
                    } else {
                        // OK with no meeting points returns the parent address unchanged.
                        selectSpecialPlace(response.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
            default: {
                super.onTaskSucceeded(result, taskId);
                break;
            }
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                addressSearchModel.loadSpecialPlaces(specialPlaceType.id);
            }
        };
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address address) {
        Logger.INSTANCE.i("onServiceAvailable: load special place meeting points");
        addressSearchModel.loadSpecialPlaceMeetingPoints(address, customerType);
    }

    /**
     * Uses the same slide animations and back stack handling as the type-to-place step, so back
     * returns to this places list.
     */
    private void showSpecialPlaceMeetingPointsFragment(List<MeetingPointAddressDto> specialPlaceMeetingPoints, Address parentAddress) {
        Logger.INSTANCE.i("showSpecialPlaceMeetingPointsFragment");
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(
                R.anim.animation__slide_enter_rtl,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_exit_ltr
        );

        transaction.replace(R.id.baseActionActivity_fragmentContainer, SpecialPlaceMeetingPointsModalFragment.newInstance(customerType, parentAddress, specialPlaceMeetingPoints));
        transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // which a network reply can arrive after; in that case the transaction may be lost when
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The address goes back under the "ADDRESS" extra with RESULT_OK, and finish() then closes the
     * whole activity, not just this fragment.
     */
    private void selectSpecialPlace(Address place) {
        Logger.INSTANCE.i("selectSpecialPlace: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", place);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
