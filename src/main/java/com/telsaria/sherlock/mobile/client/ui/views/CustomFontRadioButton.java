/*
 * Radio button whose indicator follows the customer type and which, after
 * setUncheckAvailable(true), can be unchecked by tapping it again.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomFontRadioButton extends AppCompatRadioButton {

    /**
     * Off by default, so the button acts like a standard radio button.
     */
    private boolean uncheckAvailable = false;

    public CustomFontRadioButton(Context context) {
        super(context);
    }
    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setUncheckAvailable(boolean uncheckAvailable) {
        this.uncheckAvailable = uncheckAvailable;
    }

    public void setCustomerType(CustomerType customerType) {
        // RETAIL gets the individual selector; any other value gets the corporate one.
        setButtonDrawable(customerType == CustomerType.RETAIL ?
                R.drawable.selector__radio_button_individual : R.drawable.selector__radio_button_corporate);
    }

    @Override
    public void toggle() {
        // A plain RadioButton only checks itself on toggle; flipping the state here lets a second
        // tap clear the selection.
        if (uncheckAvailable) {
            setChecked(!isChecked());
        } else {
            super.toggle();
        }
    }

}
