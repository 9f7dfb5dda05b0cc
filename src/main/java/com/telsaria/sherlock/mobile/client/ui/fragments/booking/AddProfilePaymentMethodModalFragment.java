/*
 * Shows a modal menu with two payment choices, credit card and PayPal. A tap on either one hands
 * the choice back to the host activity as its result code and then backs out. customerType, set in
 * newInstance and kept across state saves, picks the retail or corporate colours for the toolbar
 * button and the menu icons. The close button backs out without setting any result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;

import org.brooth.androjeta.retain.Retain;

public class AddProfilePaymentMethodModalFragment extends BaseMenuModalFragment {
    /**
     * Restored after recreation through the Retain state helper, because newInstance sets it only
     * as a field and never as fragment arguments. If it is null, every colour choice below falls
     * to corporate.
     */
    @Retain
    protected CustomerType customerType;

    /**
     * Passes no arguments Bundle, so customerType survives recreation only through the Retain save
     * and restore.
     */
    public static AddProfilePaymentMethodModalFragment newInstance(final CustomerType customerType) {
        final AddProfilePaymentMethodModalFragment fragment =
                new AddProfilePaymentMethodModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setTitleText(R.string.profilePaymentTypeActivity_addPaymentDialogTitle);
        // Backs out without calling setResult, so the host sees whatever result was already set,
        // which is RESULT_CANCELED unless something set another.
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar - close button click");
                getActivity().onBackPressed();
            }
        });
        // Only RETAIL gets the individual colour; CORPORATE, any other value and null all get the
        // corporate colour.
        toolbarView.setLeftButtonColor((customerType == CustomerType.RETAIL)
                ? R.color.individual_toolbar_button_color : R.color.corporate_toolbar_button_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With ADJUST_RESIZE the activity window shrinks when the soft keyboard opens. This is set
        // on the hosting activity's window, so it also applies after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void addMenuItems(LinearLayout itemsLayout) {
        // Both menu items share this one colour, so they always match the toolbar's customer type.
        int typeColorId = (customerType == CustomerType.RETAIL)
                ? R.color.individual_primary_color
                : R.color.corporate_primary_color;

        addMenuItem(itemsLayout,
                getString(R.string.addProfilePaymentDialog_creditCard),
                R.drawable.ic_payment_type_credit_card,
                typeColorId,
                true,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Payment method selected: Credit card");
                        // The intent has no extras; only the result code tells the host which
                        // option was picked.
                        Intent intent = new Intent();
                        // C.results.ADD_CREDIT_CARD means credit card and
                        // C.results.ADD_PAYPAL_ACCOUNT means PayPal. The result is set before
                        // onBackPressed so it is already in place if that call closes the activity.
                        getActivity().setResult(C.results.ADD_CREDIT_CARD, intent);
                        getActivity().onBackPressed();
                    }
                });
        addMenuItem(itemsLayout,
                getString(R.string.addProfilePaymentDialog_paypal),
                R.drawable.ic_payment_type_paypal,
                typeColorId,
                true,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Payment method selected: PayPal account");
                        Intent intent = new Intent();
                        // Must differ from the credit card code C.results.ADD_CREDIT_CARD, or the
                        // host cannot tell the two choices apart.
                        getActivity().setResult(C.results.ADD_PAYPAL_ACCOUNT, intent);
                        getActivity().onBackPressed();
                    }
                });
    }
}
