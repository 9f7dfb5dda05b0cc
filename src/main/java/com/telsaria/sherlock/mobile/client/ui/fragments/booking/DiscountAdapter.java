/*
 * Base for list adapters that show discount rows. Subclasses supply the row layout and fill each
 * row in setDiscountInfo. This class inflates that layout, creates one DiscountItemViewHolder per
 * row and tints its icon. The list starts as an empty ArrayList handed to BaseRecyclerAdapter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;

public abstract class DiscountAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Every row is inflated from this one layout, whatever viewType is passed.
     */
    private int layoutResId;

    protected CustomerType customerType;

    public DiscountAdapter(CustomerType customerType, int layoutResId, OnListItemSelectedListener<T> listener) {
        super(new ArrayList<T>(), false, false, listener);
        this.customerType = customerType;
        this.layoutResId = layoutResId;
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutResId, parent, false);

        return new DiscountItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        DiscountItemViewHolder vh = (DiscountItemViewHolder) holder;
        T data = this.data.get(position);

        if (data != null) {
            // The subclass fills the row first. The tint is applied afterwards, so with a non-null
            // customerType it replaces any colour filter setDiscountInfo put on the icon.
            setDiscountInfo(vh, data);

            if (customerType != null) {
                vh.iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            }
        }
    }

    /**
     * Called only for non-null items, once per bind, with the holder whose title, subtitle, icon
     * and value views the subclass sets.
     */
    public abstract void setDiscountInfo(DiscountItemViewHolder vh, T data);

    public static class DiscountItemViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        @FindView
        public TextView titleTextView;

        @FindView
        public TextView subTitleTextView;

        @FindView
        public ImageView iconImageView;

        @FindView
        public TextView discountValueTextView;

        public DiscountItemViewHolder(View view) {
            super(view);
        }
    }
}
