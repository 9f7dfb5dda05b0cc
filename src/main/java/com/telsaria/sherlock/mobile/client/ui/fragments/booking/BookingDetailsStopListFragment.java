/*
 * Builds the list of booking stops in stopListLayout, one row per stop, and sends row and button
 * taps to the hosting activity through Callbacks. updateStopListLayout rebuilds every row: each
 * gets the stop's address text, a pickup, intermediate or dropoff item layout, and a button whose
 * action depends on that stop type. The customer type sets the background, the row backgrounds and
 * the icon tints. The host must implement Callbacks, and stopListLayout must be bound from the
 * inflated layout before any update is called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.IsAddressRestrictedAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class BookingDetailsStopListFragment extends ChinaFragment {

    /**
     * Set by MetaHelper.injectStatic in the static block below, so newInstance works once the
     * class has loaded.
     */
    @Inject
    protected static Provider<BookingDetailsStopListFragment> provider;
    static {
        MetaHelper.injectStatic(BookingDetailsStopListFragment.class);
    }

    public static BookingDetailsStopListFragment newInstance() {
        return provider.get();
    }

    /**
     * Used only by the dropoff remove button, to check whether a stop's address is restricted.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Bound from the inflated layout; if it is still null, updateCustomerType throws
     * NullPointerException.
     */
    @FindView
    protected LinearLayout stopListLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment__booking_details_stop_list, container, false);
    }

    public void updateCustomerType(CustomerType customerType) {
        stopListLayout.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
    }

    public void updateStopListLayout(final List<Stop> stops,
                                     final CustomerType customerType) {
        updateCustomerType(customerType);
        // If ArrayUtils.isNotEmpty rejects the list, the old rows stay on screen and only the
        // background color changes.
        if (ArrayUtils.isNotEmpty(stops)) {
            // All old rows are removed first, so repeated calls rebuild the list instead of adding
            // to it.
            stopListLayout.removeAllViews();

            for (int i = 0; i < stops.size(); i++) {

                final Stop stop = stops.get(i);
                // i changes as the loop runs, so the final copy is what the dropoff button's
                // listener captures.
                final int finalIndex = i;
                // The stop's role is worked out from its place in the full list, and that role
                // picks the item layout and the button's behavior below.
                AddressSearchType addressSearchType = JobHelper.getAddressSearchType(stops, stop);

                LinearLayout addressSearchView = (LinearLayout) View.inflate(getActivity(), R.layout.layout__address_search_text_view, null);

                addressSearchView.setBackgroundResource(customerType == CustomerType.RETAIL ?
                        R.drawable.shape__search_address_edit_text_individual_bg : R.drawable.shape__search_address_edit_text_corporate_bg);

                TextView addressTextView = (TextView) addressSearchView.findViewById(R.id.addressSearchView_addressTextView);

                //show favourite name while it exists and available
                if (stop.address instanceof FavouriteAddress &&
                        StringUtils.isNotEmpty(((FavouriteAddress) stop.address).favouriteName)) {
                    // A favourite address shows its saved name; if the name is empty, the address
                    // caption is shown as for any other address.
                    addressTextView.setText(((FavouriteAddress) stop.address).favouriteName);
                } else {
                    addressTextView.setText(stop.address.getCaption());
                }

                setTextViewAlpha(addressTextView);
                setTextViewTextColor(addressTextView, customerType);
                setTextViewCursorColor(addressTextView, customerType);

                AppCompatImageView addButton = new AppCompatImageView(getActivity());
                addButton.setBackgroundResource(R.drawable.selector__toolbar_image_button);
                addButton.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(10),
                        AppUtils.dpToPx(10), AppUtils.dpToPx(10));

                int layoutId;

                if (addressSearchType == AddressSearchType.PICKUP) {
                    layoutId = R.layout.layout__item_address_search_pickup;
                    addButton.setImageResource(R.drawable.ic_booking_details_add_stop);
                    // The pickup button stays invisible and has no listener. INVISIBLE still takes
                    // up layout space, so the pickup text lines up with the rows below it.
                    addButton.setVisibility(View.INVISIBLE);
                } else if (addressSearchType == AddressSearchType.INTERMEDIATE) {
                    layoutId = R.layout.layout__item_address_search_intermediate;
                    addButton.setImageResource(R.drawable.ic_booking_details_remove_stop);
                    addButton.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Delete stop button click");
                            ((Callbacks)getActivity()).onDeleteStopClick(stop);
                        }
                    });
                } else {
                    layoutId = R.layout.layout__item_address_search_dropoff;
                    // At or above the maxStopsCount limit, the dropoff's button removes a stop
                    // instead of adding one. For example, if the limit were 3 and three stops are
                    // shown, the dropoff shows a remove button; with two stops it shows an add
                    // button.
                    if (stops.size() >= getResources().getInteger(R.integer.maxStopsCount)) {
                        addButton.setImageResource(R.drawable.ic_booking_details_remove_stop);
                        addButton.setOnClickListener(new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Delete stop button click");
                                // The check is run on the stop before the dropoff, as a DROPOFF
                                // address. If that address is restricted, a message naming it is
                                // shown and the delete is not sent to the host.
                                Address address = stops.get(finalIndex - 1).address;
                                if (actionExecutor.execute(new IsAddressRestrictedAction(customerType, address,
                                        AddressSearchType.DROPOFF))) {
                                    AppUtils.showMessageFragment(getActivity(), getString(R.string.bookingDetailsStopListFragment_cannotRemoveDrop_dialogMsg,
                                                    address.getCaption()), customerType);
                                } else {
                                    ((Callbacks)getActivity()).onDeleteStopClick(stop);
                                }
                            }
                        });
                    } else {
                        addButton.setImageResource(R.drawable.ic_booking_details_add_stop);
                        addButton.setOnClickListener(new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Add stop button click");
                                ((Callbacks)getActivity()).onAddStopClick();
                            }
                        });
                    }
                }

                // Tinting comes after the image is set, and the alpha is reset to fully opaque.
                updateButtonImageView(addButton, customerType);

                addressSearchView.addView(addButton);

                // The text and button row is placed inside a type-specific item layout, whose
                // marker icon and connecting lines are colored next.
                LinearLayout addressSearchItem = (LinearLayout) View.inflate(getActivity(), layoutId, null);
                customizeAddressItemIcons(addressSearchItem, customerType);

                addressSearchItem.setOnClickListener(new OnOneClickAdapter() {

                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Edit stop click");
                        ((Callbacks)getActivity()).onEditStopClick(stops.indexOf(stop), addressSearchType);
                    }
                });

                LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins are 0 on the left and 4dp on the top, right and bottom.
                layoutParams.setMargins(0, AppUtils.dpToPx(4), AppUtils.dpToPx(4), AppUtils.dpToPx(4));
                addressSearchItem.addView(addressSearchView, layoutParams);

                stopListLayout.addView(addressSearchItem);

            }
        }
    }

    public void updateButtonImageView(AppCompatImageView imageView, CustomerType customerType) {
        // RETAIL customers get the individual icon color; every other customer type gets the
        // corporate color.
        imageView.setColorFilter(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_booking_details_add_stop_icon_color :
                        R.color.corporate_booking_details_add_stop_icon_color));
        setButtonImageViewAlpha(imageView);
    }

    public void customizeAddressItemIcons(LinearLayout addressSearchItem, CustomerType customerType) {
        // Each lookup below is null-checked, so an item layout without one of these views is
        // simply skipped for that view.
        int color = UiHelper.getCustomerTypePlainColor(customerType);

        ImageView markerImageView = (ImageView) addressSearchItem.findViewById(R.id.addressSearchItem_markerImageView);
        if (markerImageView != null) {
            markerImageView.setColorFilter(color);
        }

        View followView = addressSearchItem.findViewById(R.id.addressSearchItem_followView);
        if (followView != null) {
            followView.setBackgroundColor(color);
        }

        View precedeView = addressSearchItem.findViewById(R.id.addressSearchItem_precedeView);
        if (precedeView != null) {
            precedeView.setBackgroundColor(color);
        }
    }

    public void setButtonImageViewAlpha(AppCompatImageView imageView) {
        imageView.setAlpha(1f);
    }

    public void setTextViewAlpha(TextView textView) {
        textView.setAlpha(1f);
    }

    public void setTextViewTextColor(TextView textView, CustomerType customerType) {
    }

    public void setTextViewCursorColor(TextView textView, CustomerType customerType) {
    }


    /**
     * The host activity must implement this interface; each click handler casts getActivity() to
     * it and would throw ClassCastException otherwise.
     */
    public interface Callbacks {
        void onDeleteStopClick(Stop stop);
        void onAddStopClick();
        /**
         * stopIndex is the stop's position in the list passed to updateStopListLayout, and
         * stopIndexType is its pickup, intermediate or dropoff role.
         */
        void onEditStopClick(int stopIndex, AddressSearchType stopIndexType);
    }
}
