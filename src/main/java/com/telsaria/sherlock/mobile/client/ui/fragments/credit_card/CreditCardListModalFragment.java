/*
 * Modal list that lets the user pick a saved credit card or start adding one, and then returns the
 * choice to the calling activity. The payment type, the card list and the card settings are set by
 * newInstance and kept across recreation through @Retain. The list comes from performLoadData
 * feeding the adapter. Either a row tap or the add button in some provider modes ends in
 * selectCreditCard, which sets an OK result and finishes the activity. For other providers the add
 * button pushes AddCreditCardModalFragment on top of the list.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;

public class CreditCardListModalFragment extends BaseListWithAddButtonModalFragment {
    @Retain
    protected PaymentType paymentType;
    @Retain
    protected ArrayList<CreditCardDto> creditCards;
    @Retain
    protected CreditCardSettings creditCardSettings;
    @Inject
    protected ActionExecutor actionExecutor;


    public CreditCardListModalFragment() {
        super();
    }


    public static CreditCardListModalFragment newInstance(CustomerType customerType,
                                                          PaymentType paymentType,
                                                          ArrayList<CreditCardDto> creditCards,
                                                          CreditCardSettings creditCardSettings) {
        CreditCardListModalFragment fragment = new CreditCardListModalFragment();
        fragment.customerType = customerType;
        fragment.paymentType = paymentType;
        fragment.creditCards = creditCards;
        fragment.creditCardSettings = creditCardSettings;
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.creditCardListFragment_title;
    }

    @Override
    public int getAddButtonTextResId() {
        return R.string.creditCardListFragment_addCreditCardButton;
    }

    @Override
    public void performLoadData() {
        ((CreditCardListAdapter) adapter).setData(creditCards);
    }

    @Override
    public void onAddButtonClick() {
        // For these two provider modes there is no in-app form. The screen closes with an OK
        // result carrying only the payment type, with no card extra.
        if (creditCardSettings.isEppNewProvider() || creditCardSettings.isCaymanProvider()) {
            Logger.INSTANCE.d("Add credit card button click: back with result OK");
            selectCreditCard(null);
            return;
        }
        Logger.INSTANCE.d("Add credit card button click");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                AddCreditCardModalFragment.newInstance(customerType, paymentType, paymentType.cvcRequiredForNewCreditCards, false));
        // Adding the transaction to the back stack makes Back pop the form and show this list
        // again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // A tapped row sends its card straight to selectCreditCard, which closes the screen.
        return new CreditCardListAdapter(new OnListItemSelectedListener<CreditCardDto>() {
            @Override
            public void onItemSelected(CreditCardDto creditCardDto) {
                Logger.INSTANCE.d("Credit card selected: back with result - OK");
                selectCreditCard(creditCardDto);
            }
        });
    }

    /**
     * The result always carries PAYMENT_METHOD, and carries CREDIT_CARD only for a chosen card.
     * The caller can tell "add new" from "use this card" by whether CREDIT_CARD is present. The
     * activity must still be attached, since getActivity() is dereferenced.
     */
    private void selectCreditCard(@Nullable CreditCardDto creditCard) {
        Logger.INSTANCE.i("selectCreditCard: back with result - OK");
        final Intent intent = new Intent();
        intent.putExtra("PAYMENT_METHOD", paymentType);
        if (creditCard != null) {
            intent.putExtra("CREDIT_CARD", creditCard);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
