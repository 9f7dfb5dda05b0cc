/*
 * Shows address search results as rows with an optional note line under the shared AddressAdapter
 * content. onCreateItemViewHolder inflates the favourite-address row into a
 * MyAddressItemViewHolder. onBindItemViewHolder lets the parent bind the common fields, then shows
 * or hides the note of the entity at the same position. Every row icon gets one fixed colour, and
 * compare treats all entries as equal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;

public class MyAddressSearchByNameAdapter extends AddressAdapter<Address> {

    public MyAddressSearchByNameAdapter(
            CustomerType customerType,
            @Nullable AddressSearchType addressSearchType,
            OnListItemSelectedListener<WrappedEntity<Address>> listListener
    ) {
        super(customerType, addressSearchType, listListener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_select_favourite_address, parent, false);
        return new MyAddressItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder holder, int position, int viewPosition) {
        // The cast holds because onCreateItemViewHolder only ever creates MyAddressItemViewHolder
        // instances.
        final MyAddressItemViewHolder myAddressItemViewHolder = (MyAddressItemViewHolder) holder;
        super.onBindItemViewHolder(myAddressItemViewHolder, position, viewPosition);
        final Address address = this.data.get(position).entity;
        setNote(myAddressItemViewHolder.noteTextView, address);
    }

    public void setNote(TextView noteTextView, Address address) {
        // A null address or an empty note sets GONE rather than clearing the text, so a recycled
        // row neither shows an earlier row's note nor keeps its space.
        if (address != null && StringUtils.isNotEmpty(address.note)) {
            noteTextView.setText(address.note);
            noteTextView.setVisibility(View.VISIBLE);
        } else {
            noteTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAddressIconColor(Address address) {
        return ContextCompat.getColor(context, R.color.my_address_search_adapter_icon_color);
    }

    public void clearData() {
        // Only empties the backing list; the caller must call notifyDataSetChanged afterwards, as
        // the fragment does when its hide animation ends.
        this.data.clear();
    }

    @Override
    public int compare(WrappedEntity<Address> o1, WrappedEntity<Address> o2) {
        // Returning 0 for every pair makes all entries compare equal.
        return 0;
    }

    public static class MyAddressItemViewHolder extends AddressItemViewHolder {

        /**
         * Assigned by the generated FindView metacode from the addressItem_noteTextView id, not in
         * the constructor.
         */
        @FindView public TextView noteTextView;

        public MyAddressItemViewHolder(View itemView) {
            super(itemView);
        }

    }

}
