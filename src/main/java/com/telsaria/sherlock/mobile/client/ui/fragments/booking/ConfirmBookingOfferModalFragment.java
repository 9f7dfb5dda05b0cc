/*
 * A confirmation modal for booking an offer, built on BaseConfirmModalFragment. newInstance stores
 * the customer type, price, extended price and showPrice flag, and the @Retain fields are saved
 * and restored through the companion metacode so that they survive recreation. When showPrice is
 * set, onViewCreated replaces the base dialog's extra content with a price block. Confirming sets
 * RESULT_OK on the host activity with both prices as extras and then closes through a back press.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

import org.brooth.androjeta.retain.Retain;

public class ConfirmBookingOfferModalFragment extends BaseConfirmModalFragment {
    @Retain
    protected Price price;
    @Retain
    protected Price extPrice;
    @Retain
    protected boolean showPrice;

    /**
     * price must not be null when showPrice is true, because onViewCreated reads its prefix and
     * gross value; extPrice may be null.
     */
    public static ConfirmBookingOfferModalFragment newInstance(CustomerType customerType, Price price, Price extPrice, boolean showPrice) {
        ConfirmBookingOfferModalFragment instance = new ConfirmBookingOfferModalFragment();

        instance.customerType = customerType;
        instance.price = price;
        instance.extPrice = extPrice;
        instance.showPrice = showPrice;
        return instance;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.bookingDetailsActivity_bookOfferDialog_title);
    }

    @Override
    public String getMessageText() {
        return getString(R.string.bookingDetailsActivity_bookOfferDialog_msg);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (showPrice) {
            // The base content is cleared first so that the price block is the only child.
            additionalContentLayout.removeAllViews();

            View priceLayout = View.inflate(getContext(), R.layout.layout__confirm_booking_offer_price, null);
            TextView pricePrefixTextView = (TextView) priceLayout.findViewById(R.id.confirmBookingOfferPrice_prefixTextView);
            TextView priceTextView = (TextView) priceLayout.findViewById(R.id.confirmBookingOfferPrice_priceTextView);
            TextView extPriceTextView = (TextView) priceLayout.findViewById(R.id.confirmBookingOfferPrice_extPriceTextView);

            // A non-empty prefix is inserted into a format string; otherwise a plain price label
            // is used.
            if (StringUtils.isNotEmpty(price.prefix)) {
                pricePrefixTextView.setText(getString(R.string.bookingDetailsActivity_bookOfferDialog_pricePrefix, price.prefix));
            } else {
                pricePrefixTextView.setText(R.string.bookingDetailsActivity_bookOfferDialog_price);
            }

            priceTextView.setText(price.gross.formattedValue);

            // With no extended price, the view keeps whatever visibility the layout gives it.
            if (extPrice != null) {
                extPriceTextView.setVisibility(View.VISIBLE);
                extPriceTextView.setText(extPrice.gross.formattedValue);
            }

            additionalContentLayout.addView(priceLayout);
        }
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Confirm button click: back with OK result");

        Intent data = new Intent();
        // The caller reads the results from the "OFFER_PRICE" and "OFFER_EXT_PRICE" extras, and
        // the second may be null.
        data.putExtra("OFFER_PRICE", price);
        data.putExtra("OFFER_EXT_PRICE", extPrice);
        getActivity().setResult(Activity.RESULT_OK, data);

        // The result must be set before the back press, so that it is attached when the activity
        // finishes.
        getActivity().onBackPressed();
    }
}
