/*
 * Shows loyalty cards in the profile discount list, reusing the booking LoyaltyCardAdapter with
 * the profile item layout. It hides the subtitle, shows the raw discount text, and draws a divider
 * under every row except the last.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardAdapter;

public class ProfileLoyaltyCardAdapter extends LoyaltyCardAdapter {


    public ProfileLoyaltyCardAdapter(CustomerType customerType) {
        // The profile item layout replaces the booking one; the third argument is passed as null.
        super(customerType, R.layout.layout__item_profile_discount_type, null);
    }

    @Override
    public void setDiscountInfo(DiscountAdapter.DiscountItemViewHolder vh, LoyaltyCard loyaltyCard) {
        super.setDiscountInfo(vh, loyaltyCard);

        vh.subTitleTextView.setVisibility(View.GONE);
        // Overrides whatever value text the superclass set with the card's own discount text.
        vh.discountValueTextView.setText(loyaltyCard.discount);

        // the last item has no divider below it
        View divider = vh.itemView.findViewById(R.id.discountItemViewHolder_dividerView);
        // Visibility is set in both branches, so a recycled holder never keeps a stale state; with
        // 3 items, positions 0 and 1 show the divider and position 2 hides it.
        if (vh.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
