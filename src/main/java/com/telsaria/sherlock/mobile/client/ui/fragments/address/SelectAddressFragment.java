/*
 * Shows a list of recent addresses for the customer type and address search type that newInstance
 * stores on the fragment. Instances come from a static provider that is set when the class loads,
 * while actionExecutor and factory are injected per instance. initAdapter reads the service and
 * job context from the activity intent, gets the system settings from actionExecutor and asks the
 * factory for the adapter. performLoadData starts the request through addressSearchModel.
 * onTaskSucceeded puts the returned addresses into that adapter, and onTaskFailed hands a load
 * failure to the activity after a short delay.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Lists recent addresses for one customer type and search type. Requests run under task id
 * C.tasks.LOAD_RECENT_ADDRESS_FROM_DB, and the adapter always comes from the injected factory.
 */
@Producer
public class SelectAddressFragment
        extends BaseRecyclerAddressFragment {

    /**
     * Set by the static initializer below through MetaHelper.injectStatic, so it is in place
     * before any call to newInstance.
     */
    @Inject protected static Provider<SelectAddressFragment> provider;

    @Inject protected ActionExecutor actionExecutor;
    /**
     * Filled by SelectAddressFragment_Metacode.inject only when the scope is assignable to
     * ClientAppScope; initAdapter calls it unconditionally.
     */
    @Inject protected MetaFactory factory;

    static {
        MetaHelper.injectStatic(SelectAddressFragment.class);
    }

    /**
     * The two values are written straight into fields of the instance returned by provider.get();
     * initAdapter and performLoadData read them later.
     */
    public static SelectAddressFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType) {
        SelectAddressFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        return fragment;
    }

    public void updateActions() {
        // The adapter is null until initAdapter has run, so calls made before that are skipped.
        // The cast holds because the factory returns a SelectAddressAdapter.
        if (adapter != null) {
            ((SelectAddressAdapter) adapter).updateActions();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, which is where recyclerView is used from.
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public RecentAddressAdapter initAdapter() {
        JobService service = null;
        Intent intent = getActivity().getIntent();
        // SERVICE takes precedence over JOB_CONTEXT. With both extras present the SERVICE value is
        // used, and with neither the adapter gets a null service.
        if (intent.hasExtra("SERVICE") || intent.hasExtra("JOB_CONTEXT")) {
            if (intent.hasExtra("SERVICE")) {
                service = (JobService) intent.getSerializableExtra("SERVICE");
            } else {
                service = ((JobContext) intent.getSerializableExtra("JOB_CONTEXT")).service;
            }
        }
        // execute returns the settings object directly, and that object is handed to the factory.
        SystemSettings systemSettings = actionExecutor.execute(new GetSystemSettingsAction());
        // disableFavouriteAddress is true whenever JOB_CONTEXT is present, even if the service
        // came from SERVICE. The activity must implement both listener interfaces, or the casts
        // throw ClassCastException.
        return factory.getSelectAddressAdapter(systemSettings,
                service,
                addressSearchType,
                customerType,
                intent.hasExtra("JOB_CONTEXT"),
                itemSelectedListener,
                (OnFavouriteAddressActionListener) getActivity(),
                (OnSelectAddressOptionListener) getActivity());
    }

    @Override
    public String getEmptyText() {
        // Returning null gives the base fragment no empty-list text.
        return null;
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        // Clipping is turned off so that list items draw into the bottom padding that the next
        // line adds from the window insets.
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(recyclerView);
    }

    @Override
    public void performLoadData() {
        // C.tasks.LOAD_RECENT_ADDRESS_FROM_DB is the task id of the recent addresses request
        addressSearchModel.getRecentAddresses(addressSearchType, customerType, false, C.tasks.LOAD_RECENT_ADDRESS_FROM_DB);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only task ids C.tasks.LOAD_RECENT_ADDRESS_FROM_DB and C.tasks.CHECK_AVAILABLE_SERVICES
        // reach the base handling. Every other id is ignored here.
        switch (taskId) {
            case C.tasks.LOAD_RECENT_ADDRESS_FROM_DB:
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                super.onTaskStarted(taskId);
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_RECENT_ADDRESS_FROM_DB:
                // For this task id the result value is cast to GetRecentAddressResponse.
                GetRecentAddressResponse response = (GetRecentAddressResponse) result.value;
                // The data is replaced only on an OK status with at least one address. An empty
                // list or a non-OK status leaves the adapter's current data untouched, but super
                // still runs in both cases.
                if (response.status == ResponseStatus.OK &&
                        ArrayUtils.isNotEmpty(response.addresses)) {
                    ((BaseRecyclerAdapter<RecentAddress>) adapter).setData(response.addresses);
                }
                super.onTaskSucceeded(result, taskId);
                break;
            default:
                super.onTaskSucceeded(result, taskId);
                break;
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, final int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_RECENT_ADDRESS_FROM_DB:
                // The dialog is posted 300 ms later. getActivity() is checked again inside run
                // because the fragment can be detached during the delay. The activity must
                // implement ActivityDialogProvider.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
                        }
                    }
                }, 300);
                break;
        }
        // The base handling runs for every task id, after any delayed dialog has been posted.
        super.onTaskFailed(result, taskId);
    }

    /**
     * Implemented by SelectAddressFragment_Metacode, which forwards all eight arguments to the
     * ClientAppScope adapter producer.
     */
    public interface MetaFactory {
        SelectAddressAdapter getSelectAddressAdapter(
                SystemSettings systemSettings,
                JobService service,
                AddressSearchType addressSearchType,
                CustomerType customerType,
                boolean disableFavouriteAddress,
                OnListItemSelectedListener<WrappedEntity<RecentAddress>> itemSelectedListener,
                OnFavouriteAddressActionListener favouriteAddressActionListener,
                OnSelectAddressOptionListener selectAddressOptionListener);
    }
}
