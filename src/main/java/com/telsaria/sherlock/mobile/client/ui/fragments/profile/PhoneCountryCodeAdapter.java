/*
 * Adapts a filterable list of phone country codes to recycler rows showing a flag, the country
 * name and the phone code, with the current filter query highlighted in the name and code. It
 * supplies BaseFilterAdapter with row creation and binding, the sort order by country name, the
 * identity test used when comparing lists, and the text the filter searches.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;

public class PhoneCountryCodeAdapter extends BaseFilterAdapter<PhoneCountryCode> {

    public static class ItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        @FindView
        ImageView countryImageView;
        @FindView
        TextView countryNameTextView;
        @FindView
        TextView countryCodeTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PhoneCountryCodeAdapter(OnListItemSelectedListener<WrappedEntity<PhoneCountryCode>> itemSelectedListener) {
        // Item selection reaches itemSelectedListener through the base adapter.
        super(false, false, itemSelectedListener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_phone_country_code, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder viewHolder, int position, int viewPosition) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // data holds wrapped entries; a row whose wrapped entity is null skips all binding.
        PhoneCountryCode entity = data.get(position).entity;
        if (entity != null) {
            itemViewHolder.countryNameTextView.setText(UiHelper.highlightText(entity.countryName, filterQuery));
            itemViewHolder.countryImageView.setImageResource(UiHelper.getCountryFlagResId(entity.countryCode));

            // The plus sign is added before highlighting so the highlighted text matches what is
            // shown, e.g. phoneCode 44 displays as "+44".
            String phoneCode = "+" + entity.phoneCode;
            itemViewHolder.countryCodeTextView.setText(UiHelper.highlightText(phoneCode, filterQuery));
        }
    }

    @Override
    public int compare(WrappedEntity<PhoneCountryCode> o1, WrappedEntity<PhoneCountryCode> o2) {
        // Orders rows by countryName with String.compareTo, which compares char values and is
        // case-sensitive, so "Zambia" sorts before "albania".
        return o1.entity.countryName.compareTo(o2.entity.countryName);
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<PhoneCountryCode> item1, WrappedEntity<PhoneCountryCode> item2) {
        // Two rows are the same item when their wrapped entities are equal under
        // PhoneCountryCode.equals.
        return item1.entity.equals(item2.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<PhoneCountryCode> oldItem, WrappedEntity<PhoneCountryCode> newItem) {
        // Every pair already judged the same item counts as unchanged, so list comparison never
        // rebinds a row for content changes alone.
        return true;
    }

    @Override
    public String collectDataToFilter(PhoneCountryCode phoneCountryCode) {
        // The searchable text joins name and code with "+", e.g. France with code 33 gives
        // "France+33", so the filter sees both the name and the code.
        return phoneCountryCode.countryName + "+" + phoneCountryCode.phoneCode;
    }
}
