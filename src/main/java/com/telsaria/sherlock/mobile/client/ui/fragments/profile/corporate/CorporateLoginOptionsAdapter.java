/*
 * Shows plain String options as filterable rows that hold only the option text, with filterQuery
 * highlighted. The row views reach OptionItemViewHolder through
 * CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode. BaseFilterAdapter gets the ordering,
 * identity and search text from compare, areItemsTheSame, areContentsTheSame and
 * collectDataToFilter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;

public class CorporateLoginOptionsAdapter extends BaseFilterAdapter<String> {

    public CorporateLoginOptionsAdapter(OnListItemSelectedListener<WrappedEntity<String>> onListItemSelectedListener) {
        super(false, false, onListItemSelectedListener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View optionItemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout__item_corporate_login_option, parent, false);

        return new OptionItemViewHolder(optionItemView);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder baseItemViewHolder, int position, int listPosition) {
        OptionItemViewHolder holder = (OptionItemViewHolder) baseItemViewHolder;
        String option = data.get(position).entity;

        if (option != null) {
            holder.nameTextView.setText(
                    UiHelper.highlightText(option, filterQuery)
            );

            // The layout's icon is hidden on every bound row, so only the text shows.
            holder.iconImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int compare(WrappedEntity<String> object1, WrappedEntity<String> object2) {
        // Case-insensitive order: "billing" comes before "Sales".
        return object1.entity.toLowerCase().compareTo(
                object2.entity.toLowerCase()
        );
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<String> a, WrappedEntity<String> b) {
        // Options are identified by string equality, so two equal strings count as one item;
        // contents are always reported equal.
        return a.entity.equals(b.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<String> a, WrappedEntity<String> b) {
        return true;
    }

    @Override
    public String collectDataToFilter(String option) {
        // Returns the option lowercased, e.g. "Sales Desk" becomes "sales desk", as the text the
        // base filter searches.
        return option.toLowerCase();
    }

    public static class OptionItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        /**
         * Both fields stay null until applyFindViews in the paired metacode assigns them.
         */
        @FindView
        public TextView nameTextView;

        @FindView
        public ImageView iconImageView;

        public OptionItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
