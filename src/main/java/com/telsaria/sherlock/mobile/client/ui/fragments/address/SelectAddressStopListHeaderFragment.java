/*
 * Builds a vertical header of address rows for the address search screen, coloured by the customer
 * type from the intent. initViews picks a layout from the intent extras. JOB_CONTEXT with
 * EDIT_STOP_POSITION shows every stop and makes one row editable. JOB_CONTEXT with ADDRESS_TYPE
 * shows the existing stops plus a new empty editable row. JOB_STOP_LIST shows a pickup row and an
 * empty dropoff row. Any other intent shows one pickup row. Each row is added by
 * addAddressItemView and tagged with its editable flag. pasteTextInSearchView later uses that tag
 * to find the first editable row.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SelectAddressStopListHeaderFragment extends ChinaFragment {
    /**
     * Set in the static initializer below through MetaHelper.injectStatic, before newInstance can
     * be called.
     */
    @Inject
    protected static Provider<SelectAddressStopListHeaderFragment> provider;

    /**
     * Injected from ChinaAppScope. Each row reads its ENABLE_W3W flag from here, with false as the
     * default.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Bound by applyFindViews to selectAddressStopListHeaderFragment_baseLayout. initViews and
     * addAddressItemView append rows to it, so it must be bound first.
     */
    @FindView
    protected LinearLayout baseLayout;

    static {
        MetaHelper.injectStatic(SelectAddressStopListHeaderFragment.class);
    }

    public static SelectAddressStopListHeaderFragment newInstance() {
        return provider.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment__select_address_stop_list_header, container, false);
    }

    @Override
    public void initViews() {
        super.initViews();

        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        // The header background uses the toolbar primary colour for the customer type, while the
        // row icons use the plain colour in customizeAddressItemIcons.
        baseLayout.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));

        Activity activity = getActivity();
        if (activity.getIntent().hasExtra("JOB_CONTEXT")) {
            if (activity.getIntent().hasExtra("EDIT_STOP_POSITION")) {
                JobContext jobContext = (JobContext) activity.getIntent().getSerializableExtra("JOB_CONTEXT");
                // The default 0 is never used, because this branch runs only when the extra
                // exists.
                int position = activity.getIntent().getIntExtra("EDIT_STOP_POSITION", 0);

                ArrayList<Stop> stops = jobContext.stops;
                Stop stop;
                AddressSearchType type;
                for (int i = 0; i < stops.size(); i++) {
                    stop = stops.get(i);
                    // Any type other than PICKUP or INTERMEDIATE gets the dropoff layout. For
                    // example, if JobHelper classifies stops A, B, C as PICKUP, INTERMEDIATE,
                    // DROPOFF and position is 1, the rows are pickup A, editable intermediate B
                    // and dropoff C.
                    type = JobHelper.getAddressSearchType(stops, stop);
                    // Only the row whose index equals position is editable. A position outside
                    // 0..size-1 leaves every row read-only.
                    addAddressItemView(type == AddressSearchType.PICKUP ? R.layout.layout__item_address_search_pickup :
                                    type == AddressSearchType.INTERMEDIATE ? R.layout.layout__item_address_search_intermediate :
                                            R.layout.layout__item_address_search_dropoff
                            , stop.address, i == position);
                }
            } else {
                JobContext jobContext = (JobContext) activity.getIntent().getSerializableExtra("JOB_CONTEXT");
                AddressSearchType addressSearchType = (AddressSearchType) activity.getIntent().getSerializableExtra("ADDRESS_TYPE");
                ArrayList<Stop> stops = jobContext.stops;
                // The first stop is always shown as a read-only pickup, so stops must hold at
                // least one entry.
                addAddressItemView(R.layout.layout__item_address_search_pickup, stops.get(0).address, false);
                if (addressSearchType == AddressSearchType.INTERMEDIATE) {
                    // Stops 1 to size-2 are the existing intermediates, then a new empty editable
                    // intermediate is inserted before the last stop. With 3 stops the rows are
                    // pickup, stop 1, empty editable row, stop 2 as dropoff. With 2 stops the loop
                    // does nothing.
                    for (int i = 1; i < jobContext.stops.size() - 1; i++) {
                        Stop stop = stops.get(i);
                        addAddressItemView(R.layout.layout__item_address_search_intermediate, stop.address, false);
                    }
                    addAddressItemView(R.layout.layout__item_address_search_intermediate, null, true);
                    addAddressItemView(R.layout.layout__item_address_search_dropoff, stops.get(jobContext.stops.size() - 1).address, false);
                } else if (addressSearchType == AddressSearchType.DROPOFF) {
                    // Every stop after the first, including the current last one, is shown as an
                    // intermediate, and then an empty editable dropoff follows. With 2 stops the
                    // rows are pickup, stop 1 as intermediate, empty editable dropoff. Any other
                    // ADDRESS_TYPE value leaves only the pickup row.
                    for (int i = 1; i < jobContext.stops.size(); i++) {
                        Stop stop = stops.get(i);
                        addAddressItemView(R.layout.layout__item_address_search_intermediate, stop.address, false);
                    }
                    addAddressItemView(R.layout.layout__item_address_search_dropoff, null, true);
                }
            }
        } else if (activity.getIntent().hasExtra("JOB_STOP_LIST")) {
            // Only the first stop is shown; the other entries in the list are not displayed.
            ArrayList<Stop> stopList = (ArrayList<Stop>) activity.getIntent().getSerializableExtra("JOB_STOP_LIST");
            addAddressItemView(R.layout.layout__item_address_search_pickup, stopList.get(0).address, false);
            addAddressItemView(R.layout.layout__item_address_search_dropoff, null, true);
        } else {
            // Without a PICKUP_ADDRESS extra the value is null, so the single editable pickup row
            // starts with no text.
            Address pickupAddress = (Address) getActivity().getIntent().getSerializableExtra("PICKUP_ADDRESS");
            addAddressItemView(R.layout.layout__item_address_search_pickup_empty, pickupAddress, true);
        }
    }

    /**
     * Inflates the row, tints its icons, appends a search field after the inflated children and
     * adds the row to baseLayout. pasteTextInSearchView reads the field at child index 1, so each
     * item layout must have exactly one direct child before it.
     */
    public ViewGroup addAddressItemView(@LayoutRes int layout, @Nullable Address address, boolean isEditText) {
        LinearLayout itemView = (LinearLayout) View.inflate(getActivity(), layout, null);
        customizeAddressItemIcons(itemView);

        AddressSearchEditText addressSearchEditText = createAddressSearchEditText((CustomerType) getActivity().getIntent().
                        getSerializableExtra("CUSTOMER_TYPE"),
                isEditText,
                prefs.getBoolean("ENABLE_W3W", false));

        // isEditText is passed as getAddressCaption's isReturnAddress, so only editable rows can
        // have their caption cleared by the route flags.
        addressSearchEditText.setText(getAddressCaption(address, isEditText));

        // The Boolean tag is what pasteTextInSearchView uses to find the editable row.
        itemView.setTag(isEditText);

        if (isEditText) {
            // Only editable rows report searches, and they report them to the activity, which must
            // implement OnPerformSearchListener.
            addressSearchEditText.setOnPerformSearchListener((AddressSearchEditText.OnPerformSearchListener) getActivity());
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 0 left, 4dp top and bottom, and 8dp right, each converted to pixels by
        // AppUtils.dpToPx.
        params.setMargins(0, AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4));
        itemView.addView(addressSearchEditText, params);
        baseLayout.addView(itemView);
        return itemView;
    }

    /**
     * A null address gives null. A FavouriteAddress with a non-empty favouriteName shows that
     * name. Otherwise, on an editable row under JOB_CONTEXT, the caption becomes null when
     * routeInfo.destinationUnknown or asDirected is set. For example, editing a stop on an
     * as-directed route shows an empty field instead of the stop's caption.
     */
    private String getAddressCaption(Address address, boolean isReturnAddress) {
        if (address == null) {
            return null;
        }
        String addressStr = address.getCaption();
        if (address instanceof FavouriteAddress &&
                StringUtils.isNotEmpty(((FavouriteAddress) address).favouriteName)) {
            addressStr = ((FavouriteAddress) address).favouriteName;
        } else if (getActivity() != null && getActivity().getIntent().hasExtra("JOB_CONTEXT") && isReturnAddress) {
            JobContext jobContext = (JobContext) getActivity().getIntent().getSerializableExtra("JOB_CONTEXT");
            RouteInfo routeInfo = jobContext.routeInfo;
            addressStr = routeInfo.destinationUnknown || routeInfo.asDirected ? null : addressStr;
        }
        return addressStr;
    }


    /**
     * Each of the three views is optional and tinted only if the inflated layout contains it, so
     * row layouts may leave out any of them.
     */
    public void customizeAddressItemIcons(LinearLayout itemView) {
        CustomerType customerType = (CustomerType) getActivity().getIntent().
                getSerializableExtra("CUSTOMER_TYPE");
        int color = UiHelper.getCustomerTypePlainColor(customerType);
        ImageView markerImageView = itemView.findViewById(R.id.addressSearchItem_markerImageView);
        if (markerImageView != null) {
            markerImageView.setColorFilter(color);
        }
        View followView = itemView.findViewById(R.id.addressSearchItem_followView);
        if (followView != null) {
            followView.setBackgroundColor(color);
        }
        View precedeView = itemView.findViewById(R.id.addressSearchItem_precedeView);
        if (precedeView != null) {
            precedeView.setBackgroundColor(color);
        }
    }

    @NonNull
    public AddressSearchEditText createAddressSearchEditText(CustomerType customerType, boolean isEditText, boolean enableW3w) {
        return new AddressSearchEditText(getContext(),
                customerType,
                isEditText,
                enableW3w);
    }

    /**
     * Writes the text into the first row whose tag is true and stops there. If no row is editable,
     * nothing changes.
     */
    public void pasteTextInSearchView(String text) {
        for (int i = 0; i < baseLayout.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) baseLayout.getChildAt(i);
            if (BooleanUtils.isTrue((Boolean) itemView.getTag())) {
                AddressSearchEditText addressSearchEditText = (AddressSearchEditText) itemView.getChildAt(1);
                addressSearchEditText.setText(text);
                break;
            }
        }
    }
}
