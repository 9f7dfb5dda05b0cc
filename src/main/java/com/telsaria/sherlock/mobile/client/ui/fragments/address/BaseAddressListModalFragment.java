/*
 * Shows a searchable modal list of addresses and turns a chosen transport address into a new stop,
 * which it returns as the host activity's result. Typing in the search toolbar filters the
 * adapter. startAddressDetailsActivity either opens a details activity at once or first checks the
 * device position. That check, and an optional service delay calculation, report back through
 * onTaskStarted, onTaskSucceeded and onTaskFailed keyed by task id, with
 * selectedAddressCheckResult carried from the first task to the second. The outcome is a details
 * activity (circuit locked or not), a meeting point dialog, or a new stop set as the result
 * through onCreateNewTransportStop.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.FilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Subclasses give the toolbar title and must supply an adapter that is both a FilterAdapter and a
 * BaseFilterAdapter, because searchByText and setData cast to those types.
 */
public abstract class BaseAddressListModalFragment extends BaseRecyclerAddressFragment implements
        SearchToolbarView.OnQueryTextListener {

    /**
     * Looked up by id in the fragment's view and null when the layout has no search toolbar, which
     * is why onViewCreated checks it before use.
     */
    @FindView
    protected SearchToolbarView searchToolbarView;
    @Inject
    protected TimeProvider timeProvider;
    @Inject
    protected LocationUtils locationUtils;

    /**
     * The activity classes come from the injection scope rather than being named here, so the
     * scope decides which subclass of each details activity is launched.
     */
    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    /**
     * Set when task C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION succeeds and read by both task
     * C.tasks.CALCULATE_CURRENT_SERVICE_DELAY handlers. Task
     * C.tasks.CALCULATE_CURRENT_SERVICE_DELAY is only started from that success branch, so it is
     * non-null whenever task C.tasks.CALCULATE_CURRENT_SERVICE_DELAY reports back.
     */
    private CheckTransportAddressByPositionAction.Result selectedAddressCheckResult;

    // --------------------------------------------------------
    //      Lifecycle methods
    // --------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);
        setEmptyView(inflater, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(searchToolbarView != null) {
            setSearchToolbarView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no back stack entries left, nothing would remain on screen after this fragment, so
        // the whole modal activity is closed.
        if(getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    // --------------------------------------------------------
    //      Widgets
    // --------------------------------------------------------

    public void setSearchToolbarView() {
        // The first screen on the back stack (count 1) gets a close icon and deeper screens get a
        // back icon; both buttons run the same back handling below.
        searchToolbarView.setLeftButtonImageResource(getFragmentManager().getBackStackEntryCount() == 1
                ? R.drawable.ic_navigation_close : R.drawable.ic_navigation_back);
        searchToolbarView.setTitle(getToolbarTitle());
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Search toolbar: back button click");
                // Standard back handling pops the top back stack entry, or finishes the activity
                // when there is none.
                getActivity().onBackPressed();
            }
        });
    }

    public abstract CharSequence getToolbarTitle();

    // --------------------------------------------------------
    //      Messages
    // --------------------------------------------------------

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    // --------------------------------------------------------
    //      SearchToolbarView.OnQueryTextListener methods
    // --------------------------------------------------------

    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and every text change take the same path, so the list stays filtered as the user
        // types.
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    public void searchByText(String searchText) {
        ((FilterAdapter) adapter).filter(searchText);
        adapter.notifyDataSetChanged();
        // The filtered list is scrolled to the top so the first match is visible.
        recyclerView.smoothScrollToPosition(0);
    }


    // --------------------------------------------------------
    //      Data
    // --------------------------------------------------------

    public void setData(List data) {
        ((BaseFilterAdapter) adapter).setData(data);
    }

    // --------------------------------------------------------
    //      Widgets
    // --------------------------------------------------------

    @Override
    public void setEmptyImage(View v) {
        super.setEmptyImage(v);
        ImageView imv = v.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Tints the empty placeholder with the primary color of the current customer type.
        imv.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // Request C.requests.MEETING_POINTS returns from address details. Results without an
        // intent, and codes other than RESULT_OK and C.results.CUSTOMER_TYPE_CHANGED, fall through
        // to the base class.
        switch (requestCode) {
            case C.requests.MEETING_POINTS: {
                if (intent != null) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // RESULT_OK keeps this fragment's own customer type for the new stop.
                            onCreateNewTransportStop(customerType,
                                    (Address) intent.getSerializableExtra("ADDRESS"), resultCode);
                            break;
                        // address details returned a stop for another customer type
                        case C.results.CUSTOMER_TYPE_CHANGED:
                            onCreateNewTransportStop(
                                    (CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE"),
                                    (Address) intent.getSerializableExtra("ADDRESS"), resultCode);
                            break;
                        default:
                            super.onActivityResult(requestCode, resultCode, intent);
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, intent);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    // --------------------------------------------------------
    //      Input routine
    // --------------------------------------------------------

    public void startAddressDetailsActivity(Address address) {
        // DATE is read from the launching activity's intent and is null when none was passed.
        Date jobDate = (Date) getActivity().getIntent().getSerializableExtra("DATE");
        // A job dated after the current time, as given by timeProvider, opens the details activity
        // without a position check.
        if (jobDate != null && jobDate.after(timeProvider.getDate())) {
            startTransportAddressDetailsActivity(address, false);
        } else if (getResources().getBoolean(R.bool.pickupLaterButtonAvailable)) {
            startTransportAddressDetailsActivity(address, false);
        } else {
            // Otherwise the device's last location decides whether the user is standing at the
            // transport address.
            locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // The reply is read by the task C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION
                    // handlers, which cast it to CheckTransportAddressByPositionAction.Result.
                    addressSearchModel.checkTransportAddressByPosition(addressSearchType, customerType,
                            address, location.getLatitude(), location.getLongitude());
                }

                @Override
                public void onError() {
                    // With no location available the flow falls back to the details activity with
                    // the circuit unlocked.
                    startTransportAddressDetailsActivity(address, false);
                }
            });
        }
    }

    public void startTransportAddressDetailsActivity(Address address, boolean isCircuitLocked) {
        Logger.INSTANCE.i("startTransportAddressDetailsActivity");

        Intent intent = new Intent();
        // The airport check comes first, so an address matching both goes to flight details.
        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(getActivity(), flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(getActivity(), trainStationDetailsActivityClass);
        }
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("IS_CIRCUIT_LOCKED", isCircuitLocked);
        // The job date is passed on to the details activity exactly as it was received.
        intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));

        startActivity(intent);
        // Runs the slide-in transition right after the activity is started.
        ActivityAnimationUtils.startActivityInUp(getActivity());
    }

    /**
     * The third argument becomes the activity's result code, either RESULT_OK or
     * C.results.CUSTOMER_TYPE_CHANGED. The new stop is marked as arrived with no arrival time. The
     * activity is not finished here.
     */
    public void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        Logger.INSTANCE.i("onCreateNewTransportStop: back with result - OK");

        ArrivalDetails arrivalDetails = new ArrivalDetails();
        arrivalDetails.arrived = Boolean.TRUE;
        arrivalDetails.arrivalTime = null;

        Stop stop = new Stop(address);
        stop.arrivalDetails = arrivalDetails;

        Intent intent = new Intent();
        // The customer type placed in the result is the argument, which can differ from the
        // fragment's field when it came from a C.results.CUSTOMER_TYPE_CHANGED result.
        intent.putExtra("NEW_STOP", stop);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        getActivity().setResult(resultCode, intent);
    }

    // --------------------------------------------------------
    //      Actions
    // --------------------------------------------------------

    @Override
    public void onTaskStarted(int taskId) {
        // Task C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION opens the progress dialog. Task
        // C.tasks.CALCULATE_CURRENT_SERVICE_DELAY only runs after
        // C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION and leaves that dialog open, so it shows
        // nothing new.
        switch (taskId) {
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                break;
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        // The dialog opened for task C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION stays up through
        // task C.tasks.CALCULATE_CURRENT_SERVICE_DELAY and is dismissed here.
        switch (taskId) {
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CalculateAvailableServiceDelayResponse response = (CalculateAvailableServiceDelayResponse) restActionResult.value;
                // A locked pickup circuit still opens the details activity, but with the lock flag
                // set to true.
                if (response.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                    startTransportAddressDetailsActivity(selectedAddressCheckResult.address, true);
                } else {
                    // JobHelper picks a meeting point from the checked result. A null return sends
                    // the user to the select dialog; otherwise that point becomes the new stop at
                    // once with RESULT_OK.
                    Address meetingPointAddress = JobHelper.getMeetingPointAddress(
                            selectedAddressCheckResult.address, true,
                            selectedAddressCheckResult.meetingPoints, customerType);
                    if (meetingPointAddress == null) {
                        JobHelper.showMeetingPointsSelectDialog(this, customerType,
                                selectedAddressCheckResult.address,
                                selectedAddressCheckResult.isMeetingPointRequired,
                                selectedAddressCheckResult.meetingPoints);
                    } else {
                        onCreateNewTransportStop(customerType, meetingPointAddress, Activity.RESULT_OK);
                    }
                }
                break;
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                // Kept for the task C.tasks.CALCULATE_CURRENT_SERVICE_DELAY handlers, which have no
                // other access to the checked address.
                selectedAddressCheckResult = (CheckTransportAddressByPositionAction.Result) restActionResult.value;
                // The service delay is calculated only when the device is at the transport address.
                // SERVICE and REQUEST_ID come from the launching intent, and
                // C.tasks.CALCULATE_CURRENT_SERVICE_DELAY is the task id handled above.
                if (selectedAddressCheckResult.isCurrentPositionTransportAddress) {
                    calculateModel.calculateAvailableServiceDelay(selectedAddressCheckResult.address,
                            (JobService) getActivity().getIntent().getSerializableExtra("SERVICE"),
                            customerType, BookingOperationType.CREATE, null,
                            (UUID) getActivity().getIntent().getSerializableExtra("REQUEST_ID"),
                            C.tasks.CALCULATE_CURRENT_SERVICE_DELAY);
                } else {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    // When the device is not at the transport address, no delay is calculated and
                    // the details activity opens unlocked.
                    startTransportAddressDetailsActivity(selectedAddressCheckResult.address, false);
                }
                break;
            default:
                super.onTaskSucceeded(restActionResult, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                // A failed delay calculation still opens details for the address stored from the
                // check, with the circuit unlocked.
                startTransportAddressDetailsActivity(selectedAddressCheckResult.address, false);
                break;
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CheckTransportAddressByPositionAction.Result result
                        = (CheckTransportAddressByPositionAction.Result) restActionResult.value;
                // A failed check may still carry a result. When it carries none, only the dialog
                // is dismissed and nothing else opens.
                if (result != null) {
                    startTransportAddressDetailsActivity(result.address, false);
                }
                break;
            default:
                super.onTaskFailed(restActionResult, taskId);
        }
    }

}
