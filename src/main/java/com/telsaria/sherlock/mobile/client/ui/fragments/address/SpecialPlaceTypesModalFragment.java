/*
 * Shows a modal list of special place types loaded through addressSearchModel, and on a tap
 * replaces itself in the activity's fragment container with a SpecialPlacesModalFragment for the
 * chosen type. The replacement goes on the back stack, so back returns to this list. newInstance
 * takes an instance from the statically injected provider and sets customerType and
 * addressSearchType, which the adapter and the next fragment both read. A successful
 * LOAD_SPECIAL_PLACE_TYPE_LIST reply fills the adapter through setData, and the empty-state button
 * repeats the same load.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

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
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SpecialPlaceTypesModalFragment extends BaseAddressListModalFragment {

    /**
     * Set by MetaHelper.injectStatic in the static block below; newInstance calls get() on it, so
     * it has to be set before the first instance is requested.
     */
    @Inject
    protected static Provider<SpecialPlaceTypesModalFragment> provider;

    static {
        // Runs once when the class is initialized, which happens before the body of the first
        // newInstance call. Per SpecialPlaceTypesModalFragment_Metacode, the provider is only
        // assigned when the scope is assignable to ClientAppScope.
        MetaHelper.injectStatic(SpecialPlaceTypesModalFragment.class);
    }

    /**
     * Both values are written straight onto the new instance; initAdapter passes customerType to
     * the adapter, and both values are forwarded to SpecialPlacesModalFragment.newInstance on
     * selection.
     */
    public static SpecialPlaceTypesModalFragment newInstance(CustomerType customerType, AddressSearchType addressSearchType) {
        SpecialPlaceTypesModalFragment result = provider.get();
        result.customerType = customerType;
        result.addressSearchType = addressSearchType;
        return result;
    }

    @Override
    public void setSearchToolbarView() {
        // The base setup runs first, so the close icon set next replaces whatever left button
        // image the base assigned.
        super.setSearchToolbarView();

        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.addressesFragment_places);
    }

    @Override
    public void performLoadData() {
        // A list that already holds items is kept instead of being fetched again, so only an empty
        // adapter triggers a request.
        if (adapter.getItemCount() == 0) {
            addressSearchModel.loadSpecialPlaceTypes();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST: special place types loaded
        if (taskId == C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST) {
            SpecialPlaceTypeResponse response = (SpecialPlaceTypeResponse) result.value;
            // A non-OK status or an empty types list leaves the adapter unchanged, and the empty
            // state stays available for the retry button.
            if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.types)) {
                setData(response.types);
            }
            // Both branches end in the base handler; task C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST only
            // adds setData before it.
            super.onTaskSucceeded(result, taskId);
        } else {
            super.onTaskSucceeded(result, taskId);
        }
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Repeats the same request performLoadData makes, but without the empty-adapter
                // check.
                addressSearchModel.loadSpecialPlaceTypes();
            }
        };
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // The adapter receives customerType, and its listener gets the tapped row wrapped in
        // WrappedEntity, whose entity field holds the SpecialPlaceType.
        return new SpecialPlaceTypeAdapter(customerType, new OnListItemSelectedListener<WrappedEntity<SpecialPlaceType>>() {
            @Override
            public void onItemSelected(WrappedEntity<SpecialPlaceType> item) {
                Logger.INSTANCE.d("Special place type selected");

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // The arguments are enter, exit, pop-enter and pop-exit, so moving forward slides
                // right-to-left and going back slides left-to-right.
                transaction.setCustomAnimations(
                        R.anim.animation__slide_enter_rtl,
                        R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr,
                        R.anim.animation__slide_exit_ltr
                );

                transaction.replace(R.id.baseActionActivity_fragmentContainer, SpecialPlacesModalFragment.newInstance(customerType, addressSearchType, item.entity));
                // A null back stack name; popping this entry restores the types list with its
                // adapter data.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }
}
