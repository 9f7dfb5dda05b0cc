/*
 * Shows an airport's terminals, passed in by the caller, and returns the chosen terminal or a
 * meeting point to the hosting activity. In normal service, a click returns the terminal directly,
 * or goes to startAddressDetailsActivity for a pickup search not opened at exactly one back stack
 * entry. In ASAP-only service, a click loads the terminal's meeting points. JobHelper either picks
 * a single meeting point to finish with, or a MeetingPointListModalFragment opens and reports back
 * through onActivityResult. Both meeting-point outcomes end in onCreateNewTransportStop, which
 * pops the single back stack entry or finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class TerminalsFragment extends BaseAddressListModalFragment {

    @Inject
    protected static Provider<TerminalsFragment> provider;

    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    private String airportCaption;
    private List<Address> terminals;
    /**
     * Stays false unless the five-argument newInstance supplies another value; only a true value
     * sends clicks through the meeting-point load.
     */
    private Boolean isAsapOnlyService = false;
    /**
     * Written on each ASAP-only click, so a reply that arrives after a second click uses the
     * terminal from the later click.
     */
    private Address selectedAddress;

    static {
        MetaHelper.injectStatic(TerminalsFragment.class);
    }

    /**
     * Same as the five-argument form, except that isAsapOnlyService keeps its default of false.
     */
    public static TerminalsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, List<Address> terminals, String airportCaption) {
        TerminalsFragment result = provider.get();
        result.customerType = customerType;
        result.addressSearchType = addressSearchType;
        result.airportCaption = airportCaption;
        result.terminals = terminals;
        return result;
    }

    public static TerminalsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType, List<Address> terminals, String airportCaption, Boolean isAsapOnlyService) {
        TerminalsFragment result = provider.get();
        result.customerType = customerType;
        result.addressSearchType = addressSearchType;
        result.airportCaption = airportCaption;
        result.terminals = terminals;
        result.isAsapOnlyService = isAsapOnlyService;
        return result;
    }

    @Override
    public void performLoadData() {
        // The terminals come from newInstance, so there is no network request and no empty-adapter
        // check; the list is set again each time this runs.
        setData(terminals);
    }

    @Override
    public CharSequence getToolbarTitle() {
        // Fetching the title also sets the toolbar font, so the font changes whenever the title is
        // requested.
        searchToolbarView.setFontTextStyle(R.font.regular);
        // UiHelper builds the title from the terminals label and the airport caption given to
        // newInstance.
        return UiHelper.getParentAddressToolbarTitle(
                getContext(),
                getString(R.string.addressesFragment_terminals),
                airportCaption
        );
    }

    @Override
    public void onRecyclerItemClick(final Address address) {
        Logger.INSTANCE.d("Item click: show flight details");
        if (BooleanUtils.isTrue(isAsapOnlyService)) {
            // Stored so the task C.tasks.LOAD_MEETING_POINT_LIST reply can refer to the terminal
            // that was clicked.
            selectedAddress = address;
            // The meeting-point request uses the terminal's addressId and this fragment's
            // customerType; the reply arrives in onTaskSucceeded.
            addressSearchModel.loadAirportMeetingsPoints(selectedAddress.addressId, customerType);
        } else {
            startFlightDetailsActivity(address);
        }
    }

    public void startFlightDetailsActivity(final Address address) {
        // pickup search opened deeper in the back stack continues to address details
        FragmentManager fm = getFragmentManager();
        // For example, a PICKUP search with 2 back stack entries goes to address details. With 1
        // entry, or for any other search type, the terminal is returned as the result. A PICKUP
        // search with 0 entries also goes to address details, because the check is only "not equal
        // to 1".
        if (addressSearchType == AddressSearchType.PICKUP && fm.getBackStackEntryCount() != 1) {
            startAddressDetailsActivity(address);
        } else {
            Logger.INSTANCE.i("startFlightDetailsActivity: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra("ADDRESS", address);
            FragmentActivity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            // With exactly one back stack entry, onBackPressed pops it and the activity stays
            // open; otherwise finish() closes the activity. In both cases the result set just
            // above is already in place.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                activity.onBackPressed();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // airport meeting points loaded
            case C.tasks.LOAD_MEETING_POINT_LIST:
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                // A null result means no single meeting point was picked, so the full list is
                // shown instead; selectedAddress is the terminal stored by the last ASAP-only
                // click.
                Address meetingPointAddress = JobHelper.getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
                if (meetingPointAddress == null) {
                    Logger.INSTANCE.i("show Meeting Points fragment");
                    Fragment fragment = MeetingPointListModalFragment.newInstance(
                            customerType, selectedAddress, new ArrayList<>(response.meetingPoints), JobHelper.isMeetingPointRequired(selectedAddress, true)
                    );
                    // Request code C.requests.MEETING_POINTS routes the list's result to
                    // onActivityResult below.
                    fragment.setTargetFragment(this, C.requests.MEETING_POINTS);

                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    transaction.setCustomAnimations(
                            R.anim.animation__slide_enter_rtl,
                            R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr,
                            R.anim.animation__slide_exit_ltr
                    );

                    transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                    transaction.addToBackStack(null);
                    // Allows the commit after the activity has saved its state, since this runs
                    // from a network reply; the transaction may then be lost on restore.
                    transaction.commitAllowingStateLoss();
                } else {
                    // Activity.RESULT_OK is passed as the code, as in onActivityResult.
                    onCreateNewTransportStop(customerType, meetingPointAddress, Activity.RESULT_OK);
                }
                // Task C.tasks.LOAD_MEETING_POINT_LIST never reaches the base handler.
                break;
            default: {
                // Every other task id is handled only by the base class.
                super.onTaskSucceeded(result, taskId);
            }
        }
    }

    @Override
    public void onCreateNewTransportStop(CustomerType customerType, Address address, int resultCode) {
        // The base handling runs first, then the same close rule as startFlightDetailsActivity:
        // one back stack entry is popped, and any other count finishes the activity.
        super.onCreateNewTransportStop(customerType, address, resultCode);

        FragmentActivity activity = getActivity();
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    /**
     * Only requestCode MEETING_POINTS is handled here; other request codes are ignored and never
     * reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // C.requests.MEETING_POINTS: meeting point list request, C.results.CUSTOMER_TYPE_CHANGED:
        // address added with its own customer type
        if (requestCode == C.requests.MEETING_POINTS) {
            // Result C.results.CUSTOMER_TYPE_CHANGED brings its own customer type under
            // "CUSTOMER_TYPE", replacing this fragment's. RESULT_OK keeps the current one, and any
            // other result is ignored.
            if (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                // The local copy starts as the field's value and is replaced only for
                // CUSTOMER_TYPE_CHANGED, so the field itself is never modified.
                CustomerType customerType = this.customerType;
                if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                    customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
                }
                // data is read only for the two accepted result codes; the "ADDRESS" extra is
                // passed on as the new stop, always with RESULT_OK.
                onCreateNewTransportStop(customerType, (Address) data.getSerializableExtra("ADDRESS"), Activity.RESULT_OK);
            }
        }
    }
}
