package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the injected provider, so newInstance must not call the constructor
 * directly.
 */
@Producer
public class SearchAddressByNameFragment extends BaseRecyclerAddressFragment {

    /**
     * Debounce delay in milliseconds. A new query within 650 ms of the previous one cancels the
     * pending search, so only the last pause starts a lookup.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 650;
    /**
     * The "what" of debounce messages. removeMessages relies on this single id to drop any pending
     * search.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    @Inject
    protected static Provider<SearchAddressByNameFragment> provider;

    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected double latitude;
    protected double longitude;
    protected String searchText;
    /**
     * This is a static handler holding only a weak reference. A delayed message therefore cannot
     * keep a destroyed fragment alive, and a collected fragment is simply skipped.
     */
    private final Handler searchAddressHandler = new SearchAddressesHandler(this);

    static {
        // Runs at class load and fills the static provider. newInstance depends on this having
        // happened, or provider.get() fails on null.
        MetaHelper.injectStatic(SearchAddressByNameFragment.class);
    }

    public static SearchAddressByNameFragment newInstance(CustomerType customerType,
                                                          AddressSearchType type,
                                                          String searchText,
                                                          double latitude, double longitude) {
        SearchAddressByNameFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = type;
        fragment.latitude = latitude;
        fragment.longitude = longitude;
        fragment.searchText = searchText;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__search_by_name, container, false);
        setEmptyView(inflater, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showElements(false, true, false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public SearchAddressByNameAdapter initAdapter() {
        return new SearchAddressByNameAdapter(itemSelectedListener, (OnFavouriteAddressActionListener) getActivity());
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(recyclerView);
    }

    @Override
    public void performLoadData() {
        performSearch(searchText);
    }

    public void performSearch(String query) {
        ((SearchAddressByNameAdapter) adapter).setFilterQuery(query);

        // Running model tasks and any pending debounced query are cancelled before the new query
        // is scheduled. An empty query only clears them and starts nothing.
        addressSearchModel.release();
        searchAddressHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        if (StringUtils.isNotEmpty(query)) {
            // debounce: the local search starts once typing pauses
            searchAddressHandler.sendMessageDelayed(
                    searchAddressHandler.obtainMessage(MESSAGE_TEXT_CHANGED, query),
                    DEFAULT_AUTOCOMPLETE_DELAY);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            // Local search started: only the progress container is shown.
            case C.tasks.GET_ADDRESSES_BY_QUERY:
                showElements(false, true, false);
                break;
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_ADDRESS_DETAILS:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.LOAD_BERTH_LIST: {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

                LoadRelatedAddressesResponse response = (LoadRelatedAddressesResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        // An airport with exactly one terminal is selected directly. Berths
                        // (C.tasks.LOAD_BERTH_LIST) always open the list, even when there is only
                        // one.
                        if (taskId == C.tasks.LOAD_TERMINAL_LIST &&
                                response.addresses.size() == 1) {
                            super.onServiceAvailable(customerType, response.addresses.get(0));
                        } else {
                            showTerminalsFragment(response.addresses,
                                    response.parentAddress.getCaption(),
                                    taskId == C.tasks.LOAD_TERMINAL_LIST ?
                                            AddressSource.AIRPORT_TERMINAL : AddressSource.BERTH);
                        }
                    } else {
                        // With no child addresses, the parent address itself is used.
                        super.onServiceAvailable(customerType, response.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                return;
            }

            case C.tasks.LOAD_ADDRESS_DETAILS: {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                AddressResponse response = (AddressResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    super.onRecyclerItemClick(response.address);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                return;
            }

            // C.tasks.GET_ADDRESSES_BY_QUERY is the local search and
            // C.tasks.LOAD_ADDRESSES_BY_QUERY is the server search. A local result keeps progress
            // visible and chains the server search, passing the local list along. The empty view
            // appears only when the server search returns nothing.
            case C.tasks.GET_ADDRESSES_BY_QUERY:
            case C.tasks.LOAD_ADDRESSES_BY_QUERY: {
                AddressSearchByQueryResponse response = (AddressSearchByQueryResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    ((SearchAddressByNameAdapter) adapter).setData(response.addresses);
                }
                showElements(ArrayUtils.isNotEmpty(response.addresses),
                        taskId == C.tasks.GET_ADDRESSES_BY_QUERY,
                        taskId == C.tasks.LOAD_ADDRESSES_BY_QUERY &&
                                ArrayUtils.isEmpty(response.addresses));
                if (taskId == C.tasks.GET_ADDRESSES_BY_QUERY) {
                    addressSearchModel.searchAddressServerByName(addressSearchType,
                            response.searchString, latitude, longitude, customerType, response.addresses);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            // C.tasks.CHECK_AVAILABLE_SERVICES is handled entirely by the base class.
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                super.onTaskSucceeded(result, taskId);
                return;
            // Any other task id ends in the empty view.
            default:
                showElements(false, false, true);
                return;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_ADDRESS_DETAILS:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
                return;
            default:
                // For search failures, a list that already has items stays visible next to the
                // error view.
                setEmptyViewByRestActionError(result);
                showElements(adapter.getItemCount() != 0, false, true);
                return;
        }
    }

    private void showElements(boolean listVisible, boolean progressVisible, boolean emptyViewVisible) {
        recyclerView.setVisibility(listVisible ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        // standardEmptyView may be absent, so it is null-checked, unlike the other two views.
        if (standardEmptyView != null) {
            standardEmptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Left empty so that visibility is driven only by showElements.
     */
    @Override
    public void updateEmptyStatus() {
    }

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return v -> performLoadData();
    }

    @Override
    public void setEmptyImage(View rootView) {
        super.setEmptyImage(rootView);
        ((ImageView) rootView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address address) {
        // An airport expands into terminals only for pickup searches. A ship terminal expands into
        // berths for every search type.
        if (addressSearchType == AddressSearchType.PICKUP &&
                address.source == AddressSource.AIRPORT) {
            Logger.INSTANCE.i("onServiceAvailable: load terminals");
            addressSearchModel.loadTerminals(address);
        } else if (address.source == AddressSource.SHIP_TERMINAL) {
            Logger.INSTANCE.i("onServiceAvailable: load berths");
            addressSearchModel.loadBerths(address);
        } else {
            super.onServiceAvailable(customerType, address);
        }
    }

    private void showTerminalsFragment(List<Address> addresses, String parentAddressName,
                                       AddressSource type) {
        Logger.INSTANCE.i("showTerminalsFragment");
        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                type == AddressSource.AIRPORT_TERMINAL ?
                        "TERMINALS_FRAGMENT" :
                        "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        // Copied into an ArrayList because a List interface cannot be put as an extra. ArrayList
        // is Serializable.
        intent.putExtra("TERMINALS", new ArrayList<>(addresses));
        intent.putExtra("PARENT_ADDRESS_NAME", parentAddressName);
        // Request code C.requests.CREATE_NEW_STOP is matched in onActivityResult.
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode,
                resultCode);

        // Results without data, such as a plain cancel, are ignored.
        if (requestCode == C.requests.CREATE_NEW_STOP &&
                data != null) {
            CustomerType customerType;

            switch (resultCode) {
                case Activity.RESULT_OK:
                    customerType = this.customerType;
                    break;
                // customer type was reselected on the terminals screen
                case C.results.CUSTOMER_TYPE_CHANGED:
                    customerType = (CustomerType) data.getSerializableExtra(
                            "CUSTOMER_TYPE");
                    break;
                // Any other result code is dropped without selecting an address.
                default:
                    return;
            }

            super.onServiceAvailable(customerType,
                    (Address) data.getSerializableExtra("ADDRESS"));
        }
    }

    @Override
    public void onRecyclerItemClick(Address address) {
        // The checks run in order. An address needing autocomplete is resolved first, then a
        // what3words address; only a complete address goes straight to the base handling.
        if (address.autocompleteRequired()) {
            addressSearchModel.loadAddressDetails(address, customerType);
        } else if (AddressSpannable.isW3WAddress(address)) {
            addressSearchModel.loadW3WAddressDetails(address, customerType);
        } else {
            super.onRecyclerItemClick(address);
        }
    }

    public static class SearchAddressesHandler extends Handler {
        private final WeakReference<SearchAddressByNameFragment> fragmentReference;

        public SearchAddressesHandler(SearchAddressByNameFragment fragment) {
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchAddressByNameFragment fragment = fragmentReference.get();
            if (fragment != null) {
                // searchText changes only when a debounced search actually fires, so a retry from
                // the empty button reruns the last fired query.
                fragment.searchText = (String) msg.obj;
                fragment.addressSearchModel.searchAddressLocalByName(
                        fragment.addressSearchType,
                        (String) msg.obj,
                        fragment.latitude,
                        fragment.longitude,
                        fragment.customerType
                );
            }
        }
    }
}
