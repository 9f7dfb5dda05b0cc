/*
 * Lists the user's PayPal accounts in a modal with an add button, using the base modal list
 * fragment for layout and behaviour. Tapping an account or the add button ends the host activity
 * with RESULT_OK and an intent carrying the payment type and the chosen account. The account is
 * null when the user pressed add, which lets the caller tell the two choices apart. The payment
 * type and the account list are retained, so performLoadData can refill the adapter after
 * recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;

public class PayPalAccountListModalFragment extends BaseListWithAddButtonModalFragment {

    @Retain
    protected PaymentType paymentType;
    @Retain
    protected ArrayList<PayPalAccount> accounts;

    /**
     * accounts must not be null, since the copy below would throw on it.
     */
    public static PayPalAccountListModalFragment newInstance(CustomerType customerType, PaymentType paymentType, List<PayPalAccount> accounts) {
        final PayPalAccountListModalFragment fragment = new PayPalAccountListModalFragment();
        fragment.customerType = customerType;
        fragment.paymentType = paymentType;
        // Copying into an ArrayList fixes the type the retain code saves and restores, and keeps
        // later changes to the caller's list out of this fragment.
        fragment.accounts = new ArrayList<>(accounts);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.payPalAccountListFragment_title;
    }

    @Override
    public int getAddButtonTextResId() {
        return R.string.payPalAccountListFragment_addAccountButton;
    }

    /**
     * Casts to PayPalAccountAdapter, the type returned by initAdapter, and hands it the retained
     * list.
     */
    @Override
    public void performLoadData() {
        ((PayPalAccountAdapter) adapter).setData(accounts);
    }

    @Override
    public void onAddButtonClick() {
        Logger.INSTANCE.d("Add PayPal account button click: back with result OK");
        // Passes null as the account so that the caller sees an add request instead of a
        // selection.
        selectPayPalAccount(null);
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new PayPalAccountAdapter(new OnListItemSelectedListener<PayPalAccount>() {
            @Override
            public void onItemSelected(PayPalAccount item) {
                Logger.INSTANCE.d("PayPal account selected");
                selectPayPalAccount(item);
            }
        });
    }

    /**
     * Both paths end here, so every way of leaving the list through this fragment returns
     * RESULT_OK.
     */
    private void selectPayPalAccount(@Nullable PayPalAccount account) {
        Logger.INSTANCE.i("selectPayPalAccount: back with result - OK");
        final Intent responseIntent = new Intent();
        responseIntent.putExtra("PAYMENT_METHOD", paymentType);
        // May put a null extra, which reads back as null for the caller.
        responseIntent.putExtra("PAYPAL_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, responseIntent);
        // setResult has to come before finish() for the result to reach the caller.
        getActivity().finish();
    }
}
