/*
 * Binds Voucher items into DiscountAdapter's shared discount row, filling the title, subtitle,
 * value and icon of each row.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Application;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.jeta.inject.Inject;

public class VoucherAdapter extends DiscountAdapter<Voucher> {

    /**
     * Set by VoucherAdapter_Metacode.inject; until then it is null, and setDiscountInfo would fail
     * on its first string lookup.
     */
    @Inject protected Application context;

    public VoucherAdapter(CustomerType customerType, int itemLayoutResId,
                          OnListItemSelectedListener<Voucher> listener) {

        super(customerType, itemLayoutResId, listener);
    }

    @Override
    public void setDiscountInfo(DiscountItemViewHolder viewHolder, Voucher voucher) {
        viewHolder.titleTextView.setText(voucher.number);
        // The date pattern itself comes from a string resource and is applied in the device
        // locale, then placed into a second format string. A new SimpleDateFormat is built for
        // every bound row.
        viewHolder.subTitleTextView.setText(context.getString(R.string.voucherListFragment_expDateFormat,
                (new SimpleDateFormat(context.getString(R.string.voucherListFragment_expiration_date_format), Locale.getDefault())).format(voucher.expirationDate)));
        // Made visible on every bind, so a recycled holder shows the value even if it was hidden
        // before.
        viewHolder.discountValueTextView.setVisibility(View.VISIBLE);
        viewHolder.discountValueTextView.setText(voucher.discount);
        viewHolder.iconImageView.setImageResource(R.drawable.ic_discount_voucher);
    }
}
