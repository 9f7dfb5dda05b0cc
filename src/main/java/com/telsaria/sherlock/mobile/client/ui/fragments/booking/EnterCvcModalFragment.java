/*
 * Asks the user for a card security code in a modal with confirm and cancel buttons. The allowed
 * length is 4 digits for AMEX and 3 for any other card type, enforced both by an input filter and
 * by the confirm check. Valid input is handed back as the "TEXT" extra with RESULT_OK, and invalid
 * input plays an error animation and marks the field. The keyboard opens on resume and is hidden
 * on either button. The card type survives saved state, and the customer type is a field inherited
 * from the base fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class EnterCvcModalFragment extends BaseSubmitModalFragment {
    
    @Retain
    protected CreditCardNumberType creditCardNumberType;
    
    @FindView
    protected CustomFontEditText cvcEditText;

    public static EnterCvcModalFragment newInstance(CustomerType customerType, CreditCardNumberType creditCardNumberType) {
        // Built with a plain constructor, not through an injected provider.
        EnterCvcModalFragment fragment = new EnterCvcModalFragment();
        fragment.customerType = customerType;
        fragment.creditCardNumberType = creditCardNumberType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InputFilter[] FilterArray = new InputFilter[1];
        // The cap is 4 characters for AMEX and 3 for any other value, including null. Paired with
        // the minimum in `onPositiveButtonClick`, this means only exactly 4 or exactly 3
        // characters can pass.
        FilterArray[0] = new InputFilter.LengthFilter(creditCardNumberType == CreditCardNumberType.AMEX ? 4 : 3);
        // `setFilters` replaces any filters the view already had with this single length filter.
        cvcEditText.setFilters(FilterArray);
        cvcEditText.setCustomerType(customerType);
        cvcEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action acts like the confirm button and is marked consumed;
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // Posting defers focus and keyboard until the view is attached and laid out, when the
        // requests can take effect.
        cvcEditText.post(new Runnable() {
            @Override
            public void run() {
                cvcEditText.requestFocus();
                UiHelper.showKeyboard(cvcEditText);
            }
        });
    }
    
    @Override
    public String getTitleText() {
        return getString(R.string.bookingDetailsActivity_enterCvcDialog_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_enter_cvc;
    }

    @Override
    public void onPositiveButtonClick() {
        String input = cvcEditText.getText().toString();
        // Blank input fails first. For a non-AMEX card, "12" fails and "123" passes; for AMEX,
        // "123" fails and "1234" passes.
        boolean ok = !StringUtils.isBlank(input) &&
                    ((creditCardNumberType == CreditCardNumberType.AMEX && input.length() >= 4) ||
                            (creditCardNumberType != CreditCardNumberType.AMEX && input.length() >= 3));
        if (ok) {
            Logger.INSTANCE.d("Enter cvc code confirmation click: back with result - OK");
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            UiHelper.hideKeyboard(cvcEditText);
            Intent result = new Intent();
            result.putExtra("TEXT", input);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().onBackPressed();
        }
        else {
            Logger.INSTANCE.d("Enter cvc code confirmation click: error");
            // On failure the dialog stays open with the entered text kept, so the user can correct
            // it.
            UiHelper.startErrorEditTextAnimation(cvcEditText, cvcEditText);
            cvcEditText.setError(true);
        }
    }
    
    @Override
    public void onNegativeButtonClick() {
        // The keyboard is hidden first, then the base class handles the cancel.
        UiHelper.hideKeyboard(cvcEditText);
        super.onNegativeButtonClick();
    }
}
