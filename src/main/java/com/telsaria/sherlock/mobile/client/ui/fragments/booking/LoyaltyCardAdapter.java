/*
 * Adapts loyalty cards to discount list rows, passing the customer type, row layout and selection
 * listener unchanged to its base.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class LoyaltyCardAdapter extends DiscountAdapter<LoyaltyCard> {

    public LoyaltyCardAdapter(CustomerType customerType, int layoutId, OnListItemSelectedListener<LoyaltyCard> selectedListener) {
        super(customerType, layoutId, selectedListener);
    }

    /**
     * Fills the row's holder with the card's number as title and its discount as subtitle. The
     * icon is the same for every card.
     */
    @Override
    public void setDiscountInfo(DiscountItemViewHolder viewHolder, LoyaltyCard discountTo) {
        viewHolder.titleTextView.setText(discountTo.number);
        viewHolder.subTitleTextView.setText(discountTo.discount);
        viewHolder.iconImageView.setImageResource(R.drawable.ic_discount_loyalty_card);
    }
}
