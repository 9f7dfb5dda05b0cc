/*
 * Shows the cruise terminal list in a modal address list and walks the user from a chosen terminal
 * to either its berths or its details. The terminal list is requested from addressSearchModel, and
 * its result arrives in onTaskSucceeded, which fills the adapter. When a terminal passes the
 * service check, onServiceAvailable requests its berths. The berth result either opens
 * CruiseTerminalMeetingPointsFragment or, when there are no berths, opens the terminal details
 * activity. The berth task's start and failure callbacks are kept from the superclass, while the
 * terminal list task goes through it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CruiseTerminalsFragment extends BaseAddressListModalFragment {

    static {
        // Runs static injection when the class loads, so provider is set before newInstance calls
        // it.
        MetaHelper.injectStatic(CruiseTerminalsFragment.class);
    }

    @Inject
    protected static Provider<CruiseTerminalsFragment> provider;

    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    public static CruiseTerminalsFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType) {
        // The fields are assigned directly on the object returned by the provider, after it is
        // created.
        CruiseTerminalsFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        return fragment;
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_cruiseTerminals);
    }

    @Override
    public void performLoadData() {
        // Loads only when the list is empty, so coming back to an already filled list makes no new
        // request. The empty-state button calls getShipTerminals without this check.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.getShipTerminals();
        }
    }

    // Task C.tasks.GET_SHIP_TERMINAL_LIST loads the ship terminals, task C.tasks.LOAD_BERTH_LIST
    // loads the meeting points (berths) of a terminal
    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // The berth request starts from onServiceAvailable, and its start is kept from the
            // superclass.
            case C.tasks.LOAD_BERTH_LIST:
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int taskId) {
        switch (taskId) {
            case C.tasks.GET_SHIP_TERMINAL_LIST:
                AddressSearchResponse addressSearchResponse = (AddressSearchResponse) actionResult.value;
                // Replaces the list only for an OK status with at least one address; an OK empty
                // reply or an error keeps the current data. The superclass is called in every case
                // for this task.
                if (addressSearchResponse.status == ResponseStatus.OK &&
                        ArrayUtils.isNotEmpty(addressSearchResponse.addresses)) {
                    setData(addressSearchResponse.addresses);
                }
                super.onTaskSucceeded(actionResult, taskId);
                break;
            case C.tasks.LOAD_BERTH_LIST:
                LoadRelatedAddressesResponse relatedAddressesResponse = (LoadRelatedAddressesResponse) actionResult.value;
                // Example: OK with three berths opens the meeting points fragment, titled with the
                // terminal's caption; OK with none opens the details activity for the terminal
                // itself. Any other status shows errorMessage through the host activity, which
                // must implement ActivityDialogProvider or the cast throws ClassCastException.
                if (relatedAddressesResponse.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(relatedAddressesResponse.addresses)) {
                        showTerminalsFragment(relatedAddressesResponse.addresses, relatedAddressesResponse.parentAddress.getCaption());
                    } else {
                        startShipTerminalDetailsActivity(relatedAddressesResponse.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider)getActivity()).showMessageFragment(relatedAddressesResponse.errorMessage);
                }
                // Unlike the terminal list, this result is never passed to the superclass.
                break;
            default:
                super.onTaskSucceeded(actionResult, taskId);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, int taskId) {
        switch (taskId) {
            // A failed berth request is dropped here without calling the superclass.
            case C.tasks.LOAD_BERTH_LIST:
                break;
            default:
                super.onTaskFailed(actionResult, taskId);
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {

            @Override
            public void onOneClick(View v) {
                addressSearchModel.getShipTerminals();
            }
        };
    }

    public void startShipTerminalDetailsActivity(Address address) {
        Logger.INSTANCE.i("startShipTerminalDetailsActivity");

        // The extra keys must match what the details activity reads. DATE is copied from the host
        // activity's intent and is null when that intent lacks it.
        Intent intent = new Intent(getActivity(), shipTerminalDetailsActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        intent.putExtra("DATE", getActivity().getIntent().getSerializableExtra("DATE"));
        startActivity(intent);

        // Applies the slide-up transition right after the activity is started.
        ActivityAnimationUtils.startActivityInUp(getActivity());
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address address) {
        Logger.INSTANCE.i("onServiceAvailable: load berths");
        // The reply comes back through onTaskSucceeded under the berth list task.
        addressSearchModel.loadBerths(address);
    }

    private void showTerminalsFragment(List<Address> addresses, String parentAddressText) {
        Logger.INSTANCE.i("showTerminalsFragment");

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr
        );
        // Replaces the shared container, and the back stack entry lets Back return to the terminal
        // list. commitAllowingStateLoss lets the commit go through even after state is saved, and
        // the change may then be lost on restore.
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                CruiseTerminalMeetingPointsFragment.newInstance(customerType, addressSearchType, addresses, parentAddressText));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
