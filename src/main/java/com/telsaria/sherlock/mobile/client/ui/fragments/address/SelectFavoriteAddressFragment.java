/*
 * Modal list screen that loads a customer's favourite addresses and lets one be picked. Instances
 * come from a statically injected provider, and newInstance sets the customer type and search type
 * before the adapter is built from them. A successful load joins the personal and global lists
 * into the adapter and updates the empty message. Choosing an address that has service returns it
 * to the calling activity as the "ADDRESS" extra with RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SelectFavoriteAddressFragment extends BaseAddressListModalFragment {

    /**
     * The fields are set on the instance right away, so they must be in place before initAdapter
     * reads them.
     */
    public static SelectFavoriteAddressFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType) {
        SelectFavoriteAddressFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.addressSearchType = addressSearchType;
        return fragment;
    }

    @Override
    public void setSearchToolbarView() {
        super.setSearchToolbarView();
        // Runs after the base setup so that the close icon replaces the base toolbar's left button
        // image.
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_favourites);
    }

    @Override
    public String getEmptyText() {
        // An adapter with no items gets the general "no favourites" text; otherwise the
        // search-empty text is shown.
        if (adapter.getItemCount() == 0) {
            return getString(R.string.selectFavouriteAddressFragment_emptyMessage);
        }
        return getString(R.string.selectFavouriteAddressFragment_searchEmptyMessage);
    }

    @Override
    public void performLoadData() {
        // Starts the load through the model; the LOAD_FAVORITE_ADDRESS_LIST branch of
        // onTaskSucceeded handles the response.
        addressSearchModel.getFavouriteAddresses(customerType, addressSearchType);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskNumber) {
        switch (taskNumber) {
            // favourite addresses loaded
            case C.tasks.LOAD_FAVORITE_ADDRESS_LIST:
                GetFavouriteAddressesResponse response = ((GetFavouriteAddressesResponse) result.value);
                if (response.status == ResponseStatus.OK) {
                    AddressAdapter adapter = (AddressAdapter) this.adapter;
                    // Personal addresses come first and global ones are appended; the adapter's
                    // comparator decides the final order.
                    List<FavouriteAddress> addresses = new ArrayList<>(response.myAddresses);
                    addresses.addAll(response.globalAddresses);
                    if (ArrayUtils.isNotEmpty(addresses)) {
                        adapter.setData(addresses);
                    } else {
                        // An empty result still replaces the adapter data, so earlier rows are
                        // cleared.
                        adapter.setData(Collections.<FavouriteAddress>emptyList());
                    }
                    // Recomputed after setData because getEmptyText depends on the new item count.
                    if (standardEmptyView != null) {
                        setEmptyText(standardEmptyView);
                    }
                }
                // The base class is told about the result in every case, including a non-OK
                // status.
                super.onTaskSucceeded(result, taskNumber);
                break;
            default:
                super.onTaskSucceeded(result, taskNumber);
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The empty view's button asks for all favourites of this customer type, ignoring
                // the search type.
                addressSearchModel.loadAllFavouriteAddresses(customerType);
            }
        };
    }

    @Override
    public int getEmptyImageResId() {
        return 0;
    }

    @Override
    public void onServiceAvailable(CustomerType customerType, Address selectedAddress) {
        // Hands the chosen address back as the "ADDRESS" extra with RESULT_OK, then leaves through
        // the back action.
        Logger.INSTANCE.i("onServiceAvailable: back with result - OK");
        Intent backIntent = new Intent();
        backIntent.putExtra("ADDRESS", selectedAddress);
        getActivity().setResult(Activity.RESULT_OK, backIntent);
        getActivity().onBackPressed();
    }

    /**
     * Set by the static injection in the initializer below; newInstance depends on it.
     */
    @Inject
    protected static Provider<SelectFavoriteAddressFragment> provider;

    static {
        // Runs when the class loads, so the provider is set before the first call to newInstance.
        MetaHelper.injectStatic(SelectFavoriteAddressFragment.class);
    }

    @Override
    public SelectFavoriteAddressAdapter initAdapter() {
        // Built from the customerType and addressSearchType that newInstance assigned.
        return new SelectFavoriteAddressAdapter(customerType, addressSearchType, itemSelectedListener);
    }
}
