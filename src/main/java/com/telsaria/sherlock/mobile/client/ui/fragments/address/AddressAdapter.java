/*
 * Shows address entities, each wrapped in a WrappedEntity, as rows of an icon and a caption, using
 * the data list and filterQuery that BaseFilterAdapter keeps. Binding builds an AddressSpannable
 * caption with the injected context and highlights the current query in it. It then picks the icon
 * from the address source, tints it when a customer type is set, and dims the row when the address
 * is restricted for the active search type. Sorting puts addresses without an id first and orders
 * the rest by caption, and filtering matches that same caption text.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AddressAdapter<T extends Address> extends BaseFilterAdapter<T> {

    /**
     * Filled by AddressAdapter_Metacode from the app scope and handed to each AddressSpannable
     * that getAddressCaption builds.
     */
    @Inject
    protected Context context;

    protected CustomerType customerType = null;      // null means the address icon is not tinted
    /**
     * When null, no row is dimmed, whatever restrictions its address carries.
     */
    @Nullable
    protected AddressSearchType addressSearchType = null;

    public AddressAdapter(OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        super(false, false, listItemSelectedListener);
    }

    public AddressAdapter(CustomerType customerType, @Nullable AddressSearchType addressSearchType,
                          OnListItemSelectedListener<WrappedEntity<T>> listItemSelectedListener) {
        this(listItemSelectedListener);
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_address, parent, false);
        return new AddressItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder holder, int position, int viewPosition) {
        AddressItemViewHolder addressHolder = (AddressItemViewHolder) holder;
        T address = data.get(position).entity;

        // A row whose entity is null keeps whatever its reused holder showed before.
        if (address != null) {
            setAddressCaption(addressHolder.nameTextView, address);
            addressHolder.addressTypeImageView.setImageResource(getAddressTypeIconResId(address));
            // With no customer type no color filter is applied, so the icon keeps its drawable
            // colors.
            if (customerType != null) {
                addressHolder.addressTypeImageView.setColorFilter(getAddressIconColor(address));
            }
            updateItemViewHolderVisibility(addressHolder, address);
        }
    }

    public void updateItemViewHolderVisibility(AddressItemViewHolder holder, T address) {
        AddressesRestrictions restrictions = address.restrictions;
        // A row is dimmed only when the address has restrictions, a search type is set and that
        // type is restricted; a missing restriction set or search type counts as allowed. Both
        // branches set alpha because holders are reused, and a row that once held a restricted
        // address would otherwise stay at 0.3.
        if ((restrictions != null) && (addressSearchType != null) && (restrictions.isRestricted(addressSearchType))) {
            // restricted item is dimmed
            holder.nameTextView.setAlpha(0.3F);
            holder.addressTypeImageView.setAlpha(0.3F);
        } else {
            // item is fully opaque
            holder.nameTextView.setAlpha(1.0F);
            holder.addressTypeImageView.setAlpha(1.0F);
        }
    }

    public void setAddressCaption(TextView addressTextView, T address) {
        addressTextView.setText(UiHelper.highlightText(getAddressCaption(address), filterQuery));
    }

    public int getAddressTypeIconResId(T address) {
        // The generic places icon is also the result for a null source or any source not listed
        // below. For example, BERTH and SHIP_TERMINAL both give the cruise terminal icon, and
        // TRAIN_MEETING_POINT gives the train icon.
        int iconResId = R.drawable.ic_select_address_places;

        AddressSource addressSource = address.source;
        if (addressSource == null) {
            return iconResId;
        }

        switch (addressSource) {
            case AIRPORT:
            case AIRPORT_TERMINAL:
            case AIRPORT_MEETING_POINT:
                iconResId = R.drawable.ic_select_address_airport;
                break;
            case TRAIN:
            case TRAIN_MEETING_POINT:
                iconResId = R.drawable.ic_select_address_train;
                break;
            case SHIP_TERMINAL:
            case BERTH:
                iconResId = R.drawable.ic_select_address_cruise_terminal;
                break;
            default:
                break;
        }

        return iconResId;
    }

    public AddressSpannable getAddressCaption(T address) {
        return new AddressSpannable(context, address);
    }

    /**
     * The color depends only on the adapter's customer type; the address argument does not change
     * it.
     */
    public int getAddressIconColor(T address) {
        return UiHelper.getAddressAdapterCustomerIconColor(customerType);
    }

    @Override
    public int compare(WrappedEntity<T> o1, WrappedEntity<T> o2) {
        // Addresses without an id sort before all others, and two such addresses compare equal;
        // for example, null against any id gives -1. The rest are ordered by String.compareTo on
        // their captions, which is case-sensitive, so "Zurich" comes before "airport".
        if ((o1.entity.addressId == null) && (o2.entity.addressId == null)) {
            return 0;
        }
        if (o1.entity.addressId == null) {
            return -1;
        }
        if (o2.entity.addressId == null) {
            return 1;
        }
        return o1.entity.getCaption().compareTo(o2.entity.getCaption());
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem) {
        // An item's identity is its entity's equals, not its position or caption.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public String collectDataToFilter(T data) {
        return data.getCaption();
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<T> oldItem, WrappedEntity<T> newItem) {
        // Returns true for every pair, so an item matched by areItemsTheSame is never reported as
        // having changed content.
        return true;
    }

    public static class AddressItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        @FindView public ImageView addressTypeImageView;
        @FindView public TextView nameTextView;

        public AddressItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
