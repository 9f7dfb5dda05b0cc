/*
 * Serves as the base of the address list fragments and owns an AddressSearchModel and a
 * CalculateModel, observing both for task callbacks. When its view is created it tints the
 * progress wheel and asks the subclass to load data. The task started by that load hides the list,
 * and its success or failure sets the empty view and shows the list again. Selecting an item
 * checks address restrictions, then either runs a service check (pickups) or hands the address
 * straight to the host activity as a new stop. The host activity is cast to ActivityDialogProvider
 * and OnCreateNewStopListener, so it must implement both.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.Retain;

/**
 * Any task id not handled by a subclass is treated here as a list load, or as the service check
 * for C.tasks.CHECK_AVAILABLE_SERVICES.
 */
public abstract class BaseRecyclerAddressFragment extends BaseRecyclerFragment implements ActiveModel.Observer {

    // --------------------------------------------------------
    //      Data
    // --------------------------------------------------------

    @Retain
    protected CustomerType customerType;
    /**
     * Both retained fields are saved into and restored from the instance state bundle under
     * class-prefixed keys.
     */
    @Retain
    protected AddressSearchType addressSearchType;

    // --------------------------------------------------------
    //      Specifics
    // --------------------------------------------------------

    protected AddressSearchModel addressSearchModel;
    protected CalculateModel calculateModel;
    protected AddressItemSelectedListener itemSelectedListener;

    // --------------------------------------------------------
    //      Constructors
    // --------------------------------------------------------

    public BaseRecyclerAddressFragment() {
        // Each instance builds its own models, so observers and tasks are not shared between
        // fragments.
        this.addressSearchModel = new AddressSearchModel();
        this.calculateModel = new CalculateModel();
        this.itemSelectedListener = new AddressItemSelectedListener();
    }

    // --------------------------------------------------------
    //      Lifecycle methods
    // --------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the models and their running tasks stay
        // with it.
        setRetainInstance(true);
        addressSearchModel.registerObserver(this);
        calculateModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressWheel progressWheel = view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        // customerType must be set before this point because it picks the bar color.
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        // Loading starts only once the view exists, since the resulting task callbacks hide and
        // show the list.
        performLoadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pan mode keeps the focused field visible by shifting the window when the keyboard opens,
        // instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void updateEmptyButton(View emptyView) {
        super.updateEmptyButton(emptyView);
        TextView emptyBtn = emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
        // RETAIL gets the individual color, and every other customer type, including null, gets
        // the corporate color.
        emptyBtn.setTextColor(ContextCompat.getColor(getActivity(),
                customerType == CustomerType.RETAIL ?
                        R.color.individual_primary_color : R.color.corporate_primary_color));
    }

    public abstract void performLoadData();

    @Override
    public RecyclerView.Adapter initAdapter() {
        // The adapter captures customerType and addressSearchType at creation time, so later
        // changes to those fields do not reach it.
        return new AddressAdapter(customerType, addressSearchType, itemSelectedListener);
    }

    @Override
    public void onDestroy() {
        // Observers are always removed so a destroyed fragment gets no more task callbacks.
        addressSearchModel.unregisterObserver(this);
        calculateModel.unregisterObserver(this);

        // The models are released only when the activity itself is finishing; otherwise they are
        // just detached from this fragment.
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
            calculateModel.release();
        }

        super.onDestroy();
    }

    // --------------------------------------------------------
    //      Actions
    // --------------------------------------------------------

    @Override
    public void onTaskStarted(int taskId) {
        // Task C.tasks.CHECK_AVAILABLE_SERVICES uses a blocking dialog. Every other task counts as
        // a list load and hides the list.
        switch (taskId) {
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
            default:
                // Hides the list while a load runs; success or failure below shows it again.
                setListShown(false);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CheckServicesResponse checkServicesResponse = (CheckServicesResponse) restActionResult.value;
                // Both a non-OK status and an unavailable service end in a message, but only an
                // OK, available response creates a stop, using the address returned by the server.
                if (checkServicesResponse.status == ResponseStatus.OK) {
                    if (checkServicesResponse.available) {
                        Logger.INSTANCE.i("On check available services result");
                        onServiceAvailable(customerType, checkServicesResponse.address);
                    } else {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(checkServicesResponse.errorMessage);
                }
                break;
            default:
                // A finished load resets the empty view to its default before the list is shown.
                setEmptyViewByDefault();
                showList();
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(restActionResult);
                break;
            default:
                // A failed load shows an empty view built from the error before the list is shown.
                setEmptyViewByRestActionError(restActionResult);
                showList();
        }
    }

    public void onServiceAvailable(CustomerType customerType, Address address) {
        Logger.INSTANCE.i("onServiceAvailable: create new stop");
        ((OnCreateNewStopListener) getActivity()).onCreateNewStop(customerType, address);
    }

    public void onRecyclerItemClick(Address address) {
        // An address is blocked only when it has restrictions, a search type is set and the
        // restrictions reject that type.
        if (address.restrictions != null && addressSearchType != null
                && address.restrictions.isRestricted(addressSearchType)) {
            ((ActivityDialogProvider) getActivity())
                    .showMessageFragment(R.string.baseRecyclerAddressFragment_notAllowedAddress_dialogMsg);
            return;
        }
        // Pickups must pass a service check, and the stop is created when task
        // C.tasks.CHECK_AVAILABLE_SERVICES succeeds. Other search types create the stop at once.
        if (addressSearchType == AddressSearchType.PICKUP) {
            Logger.INSTANCE.d("Item selected: checking service");
            addressSearchModel.checkAvailableServices(address, customerType);
        } else {
            Logger.INSTANCE.d("Item selected: create new stop");
            onServiceAvailable(customerType, address);
        }
    }

    public class AddressItemSelectedListener<T extends Address> extends OnListItemSelectedListener<WrappedEntity<T>> {
        @Override
        public void onItemSelected(WrappedEntity<T> item) {
            // Unwraps the adapter's wrapped item and passes on the address it holds.
            onRecyclerItemClick(item.entity);
        }
    }

}
