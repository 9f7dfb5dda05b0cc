/*
 * Shows a modal with one text field where the user types an address by hand, and hands that text
 * back to the hosting activity. newInstance sets the customer type and a caller-supplied Bundle.
 * onViewCreated passes the customer type to the field and routes the keyboard's Done action into
 * the same submit path as the positive button. onResume focuses the field and opens the keyboard.
 * On submit, blank text plays an error animation and keeps the modal open; otherwise the text
 * under "TEXT" and the Bundle under "data" are set as an OK result, and the activity's back
 * handling closes the modal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class AddManualAddressModalFragment extends BaseSubmitModalFragment {

    /**
     * Assigned by a view lookup on the id addManualAddressModalFragment_editText; it must be set
     * before onViewCreated and onResume dereference it.
     */
    @FindView
    protected CustomFontEditText editText;

    /**
     * Caller's Bundle. It is kept across recreation under the key
     * AddManualAddressModalFragment_data and returned unchanged in the result intent.
     */
    @Retain
    protected Bundle data;


    /**
     * Fields are set directly on the new instance rather than through fragment arguments, so data
     * survives recreation only through the retain mechanism.
     */
    public static AddManualAddressModalFragment newInstance(CustomerType customerType, Bundle data) {
        AddManualAddressModalFragment addManualAddressModalFragment = new AddManualAddressModalFragment();
        addManualAddressModalFragment.customerType = customerType;
        addManualAddressModalFragment.data = data;

        return addManualAddressModalFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.setCustomerType(customerType);

        // Done returns true, which consumes the action so the keyboard does not also apply its
        // default handling; any other action returns false and keeps the default behaviour.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers focus and the keyboard until the queued work after resume has run, so the
        // keyboard is requested against a view that is already attached.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.mainActivity_addManualAddressDialog_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_manual_address;
    }

    @Override
    public void onPositiveButtonClick() {
        String address = editText.getText().toString();
        // A whitespace-only entry such as "   " is rejected like an empty one, and the modal stays
        // open for correction.
        if (StringUtils.isBlank(address)) {
            Logger.INSTANCE.d("Manual address confirmation error");
            UiHelper.startErrorEditTextAnimation(editText, editText);
        } else {
            Logger.INSTANCE.d("Manual address confirmed: back with result - OK");
            UiHelper.hideKeyboard(editText);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("TEXT", address);
            resultIntent.putExtra("data", data);
            // The result is stored on the activity before onBackPressed, so whatever back handling
            // closes the modal finds the OK result already in place.
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // The keyboard is hidden before the base class handles the cancel, while editText is still
        // attached.
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();
    }
}
