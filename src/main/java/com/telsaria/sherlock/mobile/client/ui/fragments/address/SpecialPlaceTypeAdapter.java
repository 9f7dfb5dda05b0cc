/*
 * Lists special place types as searchable rows that reuse the generic address row layout and
 * holder. Each row shows the type name with the search query highlighted and a places icon, tinted
 * for the customer type when one is given. Items with a null id sort first, and the rest sort by
 * name, case-sensitive. Search matches only the name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.jeta.inject.Inject;

public class SpecialPlaceTypeAdapter extends BaseFilterAdapter<SpecialPlaceType> {
    private CustomerType customerType;

    public SpecialPlaceTypeAdapter(CustomerType customerType,
                                   OnListItemSelectedListener<WrappedEntity<SpecialPlaceType>> itemSelectedListener) {
        // The customer type is kept only for the icon tint during binding.
        super(false, false, itemSelectedListener);
        this.customerType = customerType;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_address, parent, false);
        // Reuses the address adapter's holder, which supplies the name and icon views for this
        // layout.
        return new AddressAdapter.AddressItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseRecyclerAdapter.BaseItemViewHolder holder, int position, int viewPosition) {
        AddressAdapter.AddressItemViewHolder addressItemViewHolder = (AddressAdapter.AddressItemViewHolder) holder;
        // A null entity leaves the recycled row showing its previous content.
        SpecialPlaceType specialPlaceType = data.get(position).entity;
        if (specialPlaceType != null) {
            addressItemViewHolder.nameTextView.setText(UiHelper.highlightText(specialPlaceType.name, filterQuery));
            addressItemViewHolder.addressTypeImageView.setImageResource(R.drawable.ic_select_address_places);
            // With a null customer type, the icon keeps whatever colour filter the reused view
            // already had.
            if (customerType != null) {
                addressItemViewHolder.addressTypeImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));
            }
        }
    }

    @Override
    public int compare(WrappedEntity<SpecialPlaceType> specialPlaceType1, WrappedEntity<SpecialPlaceType> specialPlaceType2) {
        // A null id on the first item returns -1 even when the second is also null, so two null
        // ids never compare equal.
        if (specialPlaceType1.entity.id == null) {
            return -1;
        }
        if (specialPlaceType2.entity.id == null) {
            return 1;
        }
        // Names compare case-sensitively, so "Zoo" sorts before "airport" because uppercase
        // letters come before lowercase.
        return specialPlaceType1.entity.name.compareTo(specialPlaceType2.entity.name);
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<SpecialPlaceType> oldItem, WrappedEntity<SpecialPlaceType> newItem) {
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public String collectDataToFilter(SpecialPlaceType specialPlaceType) {
        // Only the name is searched.
        return specialPlaceType.name;
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<SpecialPlaceType> oldItem, WrappedEntity<SpecialPlaceType> newItem) {
        // Every matched pair counts as unchanged, so identity alone decides updates.
        return true;
    }

    /**
     * Set by the generated inject method when a ChinaAppScope is used.
     */
    @Inject
    protected Context context;
}
