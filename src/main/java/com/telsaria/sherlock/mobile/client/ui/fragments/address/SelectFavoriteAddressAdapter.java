/*
 * Shows a user's favourite addresses as list rows and reports row taps to the listener passed in.
 * Rows can be filtered by search text and are sorted, with entries that have no address id placed
 * first. Each bound row shows a bold caption (the favourite name on its own line, then the
 * formatted address), an optional note, and an icon tinted for the customer type. When the address
 * has restrictions that match the current search type, the row is dimmed. The customer type and
 * search type are given to the base adapter and also kept here for binding.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindView;

public class SelectFavoriteAddressAdapter extends AddressAdapter<FavouriteAddress> {
    /**
     * Used only to pick the icon tint in onBindItemViewHolder.
     */
    private CustomerType customerType;
    /**
     * May be null, and then no row is ever dimmed.
     */
    private AddressSearchType addressSearchType;

    /**
     * Passes both values to the base adapter and also keeps its own copies, because binding reads
     * these private fields.
     */
    public SelectFavoriteAddressAdapter(CustomerType customerType, AddressSearchType addressSearchType,
                                        OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> itemSelectedListener) {
        super(customerType, addressSearchType, itemSelectedListener);
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
    }

    @NonNull
    @Override
    public FavouriteAddressItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here because the list attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_select_favourite_address, parent, false);
        return new FavouriteAddressItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(@NonNull BaseRecyclerAdapter.BaseItemViewHolder holder, int position, int viewPosition) {
        FavouriteAddressItemViewHolder addressItemViewHolder = (FavouriteAddressItemViewHolder) holder;
        // A null entity leaves the recycled row showing whatever it was last bound to.
        FavouriteAddress address = data.get(position).entity;
        if (address != null) {
            setAddressCaption(addressItemViewHolder.nameTextView, address);

            // Both branches set visibility because holders are reused, so a row without a note
            // would otherwise keep an earlier row's note.
            if (StringUtils.isNotEmpty(address.note)) {
                addressItemViewHolder.noteTextView.setVisibility(View.VISIBLE);
                addressItemViewHolder.noteTextView.setText(address.note);
            } else {
                addressItemViewHolder.noteTextView.setVisibility(View.GONE);
            }

            addressItemViewHolder.addressTypeImageView.setImageResource(R.drawable.ic_select_address_favourites);
            addressItemViewHolder.addressTypeImageView.setColorFilter(UiHelper.getAddressAdapterCustomerIconColor(customerType));
            // Dimming needs both a restrictions object and a search type, and then asks the
            // restrictions whether this search type is restricted.
            if (address.restrictions != null && addressSearchType != null && address.restrictions.isRestricted(addressSearchType)) {
                addressItemViewHolder.nameTextView.setAlpha(0.3f);
                addressItemViewHolder.noteTextView.setAlpha(0.3f);
                addressItemViewHolder.addressTypeImageView.setAlpha(0.3f);
            } else {
                addressItemViewHolder.nameTextView.setAlpha(1.0f);
                addressItemViewHolder.noteTextView.setAlpha(1.0f);
                addressItemViewHolder.addressTypeImageView.setAlpha(1.0f);
            }
        }
    }

    @Override
    public void setAddressCaption(TextView textView, FavouriteAddress address) {
        // For a name "Home" (4 chars) the source is "Home\n" (5 chars), so bold and primary colour
        // cover 0..4, the 0.8 size span covers 4..5 (the newline), and the address spannable
        // follows it.
        if (StringUtils.isNotEmpty(address.favouriteName)) {
            String srcName = address.favouriteName + "\n";
            SpannableStringBuilder builder = new SpannableStringBuilder(srcName);
            builder.append(new AddressSpannable(context, address));

            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, address.favouriteName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_text)),
                    0, address.favouriteName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.8f), address.favouriteName.length(), srcName.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Search highlighting runs over the whole caption, so matches in both the name and the
            // address are marked.
            textView.setText(UiHelper.highlightText(builder, filterQuery));
        } else {
            // Without a favourite name the caption is just the formatted address, with no name
            // line and no styling.
            textView.setText(UiHelper.highlightText(new AddressSpannable(context, address), filterQuery));
        }
    }

    @Override
    public int compare(WrappedEntity<FavouriteAddress> firstEntity, WrappedEntity<FavouriteAddress> secondEntity) {
        // A null addressId sorts first, and two nulls compare equal; for example, null against id
        // 5 gives -1.
        if (firstEntity.entity.addressId == null) {
            return secondEntity.entity.addressId == null ? 0 : -1;
        }
        if (secondEntity.entity.addressId == null) {
            return 1;
        }
        // Otherwise items are ordered by favourite name, ignoring case, so "home" and "Home"
        // compare equal.
        return firstEntity.entity.favouriteName.compareToIgnoreCase(secondEntity.entity.favouriteName);
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        // Row identity depends only on the entity's equals.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public String collectDataToFilter(FavouriteAddress address) {
        // The searchable text is the name followed directly by the caption, so the query can match
        // either of them.
        return address.favouriteName + address.getCaption();
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        // Every matched pair counts as unchanged, so only areItemsTheSame decides whether the list
        // changes.
        return true;
    }

    public static class FavouriteAddressItemViewHolder extends AddressItemViewHolder {
        @FindView
        CustomFontTextView noteTextView;

        public FavouriteAddressItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
