/*
 * Shows reference options as a list of radio buttons, one per string, with the search text
 * highlighted in each label and the entry equal to the current value checked. The owning fragment
 * fills the list through setData and passes the search text through setFilterQuery; the adapter
 * never filters the data itself. A click unchecks the remembered checked button and hands the
 * clicked string to the selection listener, which decides what the new value is.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;

import java.util.ArrayList;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ReferenceOptionAdapter extends BaseRecyclerAdapter<String> {

    public static class ViewHolder extends BaseItemViewHolder {

        @FindView
        protected CustomFontRadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Retain
    protected CustomerType customerType;

    @Retain
    protected String currentValue;

    /**
     * Used only to highlight matches in labels; it stays empty until the fragment's search calls
     * setFilterQuery.
     */
    protected String filterQuery = "";

    /**
     * The last bound button whose item matched currentValue, kept so a click can visibly clear the
     * old choice before the listener runs.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public ReferenceOptionAdapter(CustomerType customerType, String currentValue, OnListItemSelectedListener<String> listener) {
        // Starts with an empty list; the items arrive later through setData.
        super(new ArrayList<String>(), false, false, listener);
        this.customerType = customerType;
        this.currentValue = currentValue;
    }

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_reference_option, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder baseItemViewHolder, int position, int viewPosition) {
        final ViewHolder holder = (ViewHolder)baseItemViewHolder;
        String item = data.get(position);

        // Null items are skipped, so no text, check state or click listener is set on the holder
        // for them.
        if (item != null) {
            holder.radioButton.setText(UiHelper.highlightText(item, filterQuery));
            holder.radioButton.setCustomerType(customerType);

            if (item.equals(currentValue)) {
                currentValueRadioButton = holder.radioButton;
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            holder.radioButton.setOnClickListener(new OnOneClickAdapter() {

                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Reference option radio button click");
                    if (null != currentValueRadioButton)
                        currentValueRadioButton.setChecked(false);

                    // Reads the item by the holder's position at click time rather than the string
                    // captured at bind, so it follows the holder if its position has changed.
                    listItemSelectedListener.onItemSelected(data.get(holder.getDataPosition(false)));
                }
            });
        }
    }
}
