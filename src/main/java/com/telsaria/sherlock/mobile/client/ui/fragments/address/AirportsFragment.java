/*
 * A modal list lets the user pick an airport, then resolves its terminals and, for ASAP-only
 * pickup, a meeting point before finishing with an address. Results arrive through task callbacks
 * keyed by C.tasks ids: GET_AIRPORT_LIST fills the list, LOAD_TERMINAL_LIST either finishes with
 * one address or opens TerminalsFragment, and LOAD_MEETING_POINT_LIST either uses an automatic
 * meeting point or opens MeetingPointListModalFragment, whose choice returns through
 * onActivityResult. selectedAddress carries the terminal from the terminal step to the meeting
 * point step. Searches other than pickup skip terminals and hand the address back to the calling
 * activity as the "ADDRESS" extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the static provider rather than the constructor; newInstance then sets the
 * three arguments on the returned object.
 */
@Producer
public class AirportsFragment extends BaseAddressListModalFragment {

    /**
     * Set by AirportsFragment_Metacode.inject from the ClientAppScope producer for
     * FlightDetailsActivity.
     */
    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    /**
     * Assigned when the static initializer below runs injectStatic; newInstance calls get() on it.
     */
    @Inject
    protected static Provider<AirportsFragment> provider;

    /**
     * Holds the terminal while an ASAP-only pickup waits for meeting points; it is read when
     * LOAD_MEETING_POINT_LIST succeeds.
     */
    private Address selectedAddress;

    /**
     * Boxed, so newInstance may store null here; every check goes through BooleanUtils.isTrue
     * instead of unboxing.
     */
    private Boolean isAsapOnlyService = false;

    static {
        // Runs once when the class loads, so provider is in place before the first newInstance
        // call.
        MetaHelper.injectStatic(AirportsFragment.class);
    }

    /**
     * The arguments are written straight into fields of the provided instance, not into an
     * arguments Bundle.
     */
    public static AirportsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, Boolean isAsapOnlyService) {
        AirportsFragment airportsFragment = provider.get();
        airportsFragment.customerType = customerType;
        airportsFragment.addressSearchType = addressSearchType;
        airportsFragment.isAsapOnlyService = isAsapOnlyService;
        return airportsFragment;
    }

    @Override
    public void setSearchToolbarView() {
        super.setSearchToolbarView();
        // Called after the base setup so the close icon replaces whatever left button image was
        // set there.
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_airports);
    }

    @Override
    public void performLoadData() {
        // Requests only while the list is empty, so coming back to a filled list does not fetch
        // the airports again.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getAirports(customerType, addressSearchType);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // related addresses (terminals) load
            case C.tasks.LOAD_TERMINAL_LIST:
                // Terminal loads bypass the base class's start handling; every other task id still
                // goes to super.
                break;

            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // airports list loaded
            case C.tasks.GET_AIRPORT_LIST: {
                AddressSearchResponse response = (AddressSearchResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    // A non-OK or empty response leaves the current rows as they were.
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        setData(response.addresses);
                    }
                }
                // Runs for every outcome of this task, whether or not rows were set.
                super.onTaskSucceeded(result, taskId);
                break;
            }
            // related addresses (terminals) loaded
            case C.tasks.LOAD_TERMINAL_LIST: {
                LoadRelatedAddressesResponse response = (LoadRelatedAddressesResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        // Exactly one terminal is treated as the choice; two or more open
                        // TerminalsFragment titled with the parent's caption; none falls back to
                        // the parent airport address itself.
                        if (response.addresses.size() == 1) {
                            Address airportTerminalAddress = response.addresses.get(0);
                            // ASAP-only service needs a meeting point first; the terminal is kept
                            // in selectedAddress for when the task C.tasks.LOAD_MEETING_POINT_LIST
                            // response arrives.
                            if (BooleanUtils.isTrue(isAsapOnlyService)) {
                                selectedAddress = airportTerminalAddress;
                                addressSearchModel.loadAirportMeetingsPoints(airportTerminalAddress.addressId, customerType);
                            } else {
                                startFlightDetailsActivity(airportTerminalAddress);
                            }
                        } else {
                            showTerminalsFragment(response.addresses, response.parentAddress.getCaption());
                        }
                    } else {
                        startFlightDetailsActivity(response.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
            // airport meeting points loaded
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                // selectedAddress was set in task C.tasks.LOAD_TERMINAL_LIST just before this load
                // was requested.
                Address meetingPoint = JobHelper.getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
                // No meeting point could be chosen automatically, so the user picks one; the choice
                // returns through onActivityResult with request code C.requests.MEETING_POINTS.
                if (meetingPoint == null) {
                    Logger.INSTANCE.i("show Meeting Points fragment");
                    // The meeting points are copied into a new ArrayList before being passed, and
                    // isMeetingPointRequired is asked for the same terminal with the same true
                    // flag used by getMeetingPointAddress.
                    Fragment meetingPointsFragment =
                            MeetingPointListModalFragment.newInstance(customerType,
                                    selectedAddress, new ArrayList<>(response.meetingPoints),
                                    JobHelper.isMeetingPointRequired(selectedAddress, true));
                    // C.requests.MEETING_POINTS must match the request code checked in
                    // onActivityResult.
                    meetingPointsFragment.setTargetFragment(AirportsFragment.this, C.requests.MEETING_POINTS);
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                    ft.replace(R.id.baseActionActivity_fragmentContainer, meetingPointsFragment);
                    // Added to the back stack so Back returns to the airport list.
                    ft.addToBackStack(null);
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, instead of throwing.
                    ft.commitAllowingStateLoss();
                } else {
                    // An automatically chosen meeting point is used at once with RESULT_OK, which
                    // also closes this screen through onCreateNewTransportStop.
                    onCreateNewTransportStop(customerType, meetingPoint, Activity.RESULT_OK);
                }
                break;
            }
            default:
                super.onTaskSucceeded(result, taskId);

        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            // Terminal load failures are kept from the base class's failure handling; other ids
            // still go to super.
            case C.tasks.LOAD_TERMINAL_LIST: break;
            default: super.onTaskFailed(result, taskId);
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        // The empty-state button requests the airport list again with the same customer type and
        // search type.
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                addressSearchModel.getAirports(customerType, addressSearchType);
            }
        };
    }

    /**
     * Three cases: any search type other than PICKUP returns the address to the calling activity;
     * an ASAP-only pickup whose address source is not AIRPORT finishes as a transport stop;
     * otherwise the address details screen opens.
     */
    public void startFlightDetailsActivity(Address selectedAirportAddress) {
        if (addressSearchType != AddressSearchType.PICKUP) {
            Logger.INSTANCE.i("startFlightDetailsActivity: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", selectedAirportAddress);
            // The result is set before onBackPressed so it is already in place when the back
            // navigation runs.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        } else if(BooleanUtils.isTrue(isAsapOnlyService) && (selectedAirportAddress.source != AddressSource.AIRPORT)) {
            onCreateNewTransportStop(customerType, selectedAirportAddress, Activity.RESULT_OK);
        } else {
            startAddressDetailsActivity(selectedAirportAddress);
        }
    }

    @Override
    public void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        // The base class handles the new stop first, then this screen is closed with a back press.
        super.onCreateNewTransportStop(customerType, address, resultCode);
        getActivity().onBackPressed();
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address address) {
        // Pickup resolves terminals first, and the result arrives as task
        // C.tasks.LOAD_TERMINAL_LIST; other search types skip that step.
        if (addressSearchType == AddressSearchType.PICKUP) {
            Logger.INSTANCE.i("onServiceAvailable: load terminals");
            addressSearchModel.loadTerminals(address);
        } else {
            startFlightDetailsActivity(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // C.results.CUSTOMER_TYPE_CHANGED: meeting point chosen with a changed service, so the
        // customer type comes with the result
        if (requestCode == C.requests.MEETING_POINTS && (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED)) {
            // With C.results.CUSTOMER_TYPE_CHANGED the customer type comes from the result and
            // replaces this fragment's own.
            CustomerType customerType = resultCode == C.results.CUSTOMER_TYPE_CHANGED
                    ? (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE") : this.customerType;
            // The address always comes from the "ADDRESS" extra, whichever result code arrived,
            // and the stop is created with RESULT_OK even when the incoming code was
            // CUSTOMER_TYPE_CHANGED. Any other request code or result code, such as
            // RESULT_CANCELED, is ignored.
            onCreateNewTransportStop(customerType, (Address) data.getSerializableExtra("ADDRESS"), Activity.RESULT_OK);

        }
    }

    /**
     * Uses the same slide animations, container and back-stack behaviour as the meeting point
     * screen, and passes the customer type, search type and ASAP flag along with the terminal
     * list.
     */
    private void showTerminalsFragment(List<Address> addresses, String parentTitle) {
        Logger.INSTANCE.i("showTerminalsFragment");
        final FragmentManager fm = getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        ft.replace(R.id.baseActionActivity_fragmentContainer,
                TerminalsFragment.newInstance(customerType, addressSearchType, addresses,
                        parentTitle, isAsapOnlyService));
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
