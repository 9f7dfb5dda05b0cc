/*
 * Lists train stations in a modal address list and routes the station the user picks according to
 * the search type. Stations are requested through addressSearchModel, and the results come back
 * through onTaskSucceeded, keyed by task id. A non-pickup search hands the station back to the
 * calling activity. An ASAP-only pickup first loads the station's meeting points. It then either
 * uses one resolved point at once or opens a meeting point list, whose pick returns through
 * onActivityResult. Any other pickup opens the address details activity. selectedAddress is set
 * before the meeting point request and read when its result arrives.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.ArrayList;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Callers get instances from newInstance, which draws them from the static provider.
 */
@Producer
public class TrainStationsFragment extends BaseAddressListModalFragment {

    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;
    /**
     * Filled by MetaHelper.injectStatic in the static block below; newInstance dereferences it, so
     * it must be set before the first newInstance call.
     */
    @Inject
    protected static Provider<TrainStationsFragment> provider;

    /**
     * Station picked on the ASAP-only pickup path, kept so the LOAD_MEETING_POINT_LIST result
     * knows which station its meeting points belong to.
     */
    private Address selectedAddress;
    /**
     * Set only through newInstance; it decides whether a pickup goes through meeting points or
     * through the address details activity.
     */
    private boolean isAsapOnlyService;

    static {
        // Runs when the class loads, so provider is assigned before any static call such as
        // newInstance.
        MetaHelper.injectStatic(TrainStationsFragment.class);
    }

    /**
     * The three values are written straight onto the new instance's fields.
     */
    public static TrainStationsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType,
                                                    boolean isAsapOnlyService) {
        TrainStationsFragment transportFragment = provider.get();

        transportFragment.customerType = customerType;
        transportFragment.addressSearchType = addressSearchType;
        transportFragment.isAsapOnlyService = isAsapOnlyService;

        return transportFragment;
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_trainStations);
    }

    @Override
    public void performLoadData() {
        // Requests stations only when the adapter has no rows, so rows that are already shown are
        // not reloaded.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getTrainStations(customerType, addressSearchType);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // train stations loaded
            case C.tasks.GET_TRAIN_STATION_LIST: {
                // Rows are replaced only on OK with a non-empty list. An error or an empty result
                // leaves the current rows, and super still runs for this task id.
                AddressSearchResponse response = (AddressSearchResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        setData(response.addresses);
                    }
                }
                super.onTaskSucceeded(result, taskId);
                break;
            }
            // train station meeting points loaded
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;

                // A null result sends the user to the meeting point list, and a non-null one is
                // used as the stop at once.
                Address meetingPointAddress = JobHelper
                        .getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
                if (meetingPointAddress == null) {
                    Logger.INSTANCE.i("show Meeting Points fragment");
                    // The meeting points are copied into a new ArrayList, and whether a point is
                    // required comes from JobHelper for the same station.
                    Fragment fragment = MeetingPointListModalFragment.newInstance(customerType, selectedAddress,
                            new ArrayList<>(response.meetingPoints),
                            JobHelper.isMeetingPointRequired(selectedAddress, true));

                    // Request code C.requests.MEETING_POINTS must match the check in
                    // onActivityResult, or the chosen meeting point is never handled.
                    fragment.setTargetFragment(this, C.requests.MEETING_POINTS);

                    // Replaces the container's fragment with slide animations, and the back stack
                    // entry lets back return to this list; commitAllowingStateLoss still commits
                    // if the activity has already saved its state, at the cost of that change not
                    // being saved.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(
                            R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr
                    );
                    ft.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();

                } else {
                    // This goes through the override below, so the stop is created and then back
                    // is pressed.
                    onCreateNewTransportStop(customerType, meetingPointAddress, Activity.RESULT_OK);
                }
                break;
            }
            default:
                super.onTaskSucceeded(result, taskId);
                break;
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Retries the station request from the empty view; unlike performLoadData, it does
                // not check the row count first.
                addressSearchModel.getTrainStations(customerType, addressSearchType);
            }
        };
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address addressDetails) {
        // The customerType argument is not used; the routing depends only on the address and this
        // fragment's own fields.
        startTrainStationDetailsActivity(addressDetails);
    }

    private void startTrainStationDetailsActivity(Address addressDetails) {
        // Any search type other than PICKUP returns the station under the extra "ADDRESS" with
        // RESULT_OK and then presses back.
        if (addressSearchType != AddressSearchType.PICKUP) {
            Logger.INSTANCE.i("startTrainStationDetailsActivity: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", addressDetails);

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();

        } else if (BooleanUtils.isTrue(isAsapOnlyService)) {
            this.selectedAddress = addressDetails;

            // Meeting points are requested for parentId when it is set and for addressId
            // otherwise, so a station that has a parent uses its parent's points.
            UUID id = selectedAddress.parentId != null ? selectedAddress.parentId : selectedAddress.addressId;
            addressSearchModel.loadTrainStationMeetingsPoints(id, customerType);

        } else {
            startAddressDetailsActivity(addressDetails);
        }
    }

    /**
     * Code C.results.CUSTOMER_TYPE_CHANGED carries its own "CUSTOMER_TYPE" extra, while RESULT_OK
     * keeps this fragment's type. data must be non-null for both, since it is read without a check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // C.requests.MEETING_POINTS: meeting point list, C.results.CUSTOMER_TYPE_CHANGED: create
        // order
        if (requestCode == C.requests.MEETING_POINTS
                && (resultCode == Activity.RESULT_OK
                || resultCode == C.results.CUSTOMER_TYPE_CHANGED)) {

            CustomerType customerTypeForResult = resultCode == C.results.CUSTOMER_TYPE_CHANGED
                    ? (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE") : customerType;
            // The chosen point is read from the "ADDRESS" extra that the meeting point list puts
            // in data.
            onCreateNewTransportStop(customerTypeForResult,
                    (Address) data.getSerializableExtra("ADDRESS"), Activity.RESULT_OK);
        }
    }

    @Override
    public void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        // super creates the stop first, and the back press afterwards closes this list; this
        // override runs for both the direct meeting point path and the list path.
        super.onCreateNewTransportStop(customerType, address, resultCode);
        getActivity().onBackPressed();
    }
}
