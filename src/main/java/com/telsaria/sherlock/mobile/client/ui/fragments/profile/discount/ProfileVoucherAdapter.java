/*
 * Shows vouchers in the profile discount list, reusing the booking VoucherAdapter with the profile
 * item layout. Unlike the loyalty-card variant, it keeps the superclass texts and only toggles the
 * divider so the last row has none.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;

public class ProfileVoucherAdapter extends VoucherAdapter {


    public ProfileVoucherAdapter(CustomerType customerType) {
        // The profile item layout replaces the booking one; the third argument is passed as null.
        super(customerType, R.layout.layout__item_profile_discount_type, null);
    }

    @Override
    public void setDiscountInfo(DiscountAdapter.DiscountItemViewHolder vh, Voucher voucher) {
        super.setDiscountInfo(vh, voucher);

        // the last item has no divider below it
        View divider = vh.itemView.findViewById(R.id.discountItemViewHolder_dividerView);
        // Both branches set visibility, so recycled holders stay correct; with 4 items only
        // position 3 hides its divider.
        if (vh.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
